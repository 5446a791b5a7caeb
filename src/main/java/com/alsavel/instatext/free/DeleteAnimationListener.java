/*
 * Removes a deleted word-art view in two steps tied to its animation. onAnimationStart posts a
 * DeleteViewRunnable that detaches the view from the container, and onAnimationEnd drops it from
 * the stickers list.
 */
package com.alsavel.instatext.free;

import android.os.Handler;
import android.util.Log;
import android.view.animation.Animation;

import com.alsavel.instatext.free.view.WordArtView;

class DeleteAnimationListener implements Animation.AnimationListener {
	final MainActivity activity;
	final WordArtView item;
	
	DeleteAnimationListener(MainActivity activity, WordArtView item) {
		this.activity = activity;
		this.item = item;
	}
	@Override
	public void onAnimationEnd(Animation animation) {
		activity.stickers.remove(item);
		Log.d("","lisPos: "+String.valueOf(activity.stickers));
		// Once no stickers remain, or the container is gone, trash mode ends and the trash layout
		// animates out; HideTrashListener then hides the button.
		if(activity.stickers.isEmpty() || activity.containerLayout == null) {
			activity.trashMode = false;
			activity.trashButton.setImageResource(R.drawable.trash);
			activity.bonueRightAnimation.setAnimationListener(new HideTrashListener(this));
			activity.trashLayout.startAnimation(activity.bonueRightAnimation);	
		}
		
	}
	@Override
	public void onAnimationRepeat(Animation animation) {
		
		
	}
	@Override
	public void onAnimationStart(Animation animation) {
		
		new Handler().post(new DeleteViewRunnable(this));
		
	}
}
