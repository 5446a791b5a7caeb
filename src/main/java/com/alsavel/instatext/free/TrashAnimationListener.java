/*
 * Listener for the trash animation. At the start it calls activity.hideWordArt; at the end it
 * hides the trash button and resets it to the plain trash image, so it shows that image when next
 * made visible.
 */
package com.alsavel.instatext.free;

import android.view.View;
import android.view.animation.Animation;

class TrashAnimationListener implements Animation.AnimationListener {
	final MainActivity activity;
	
	TrashAnimationListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.trashButton.setVisibility(View.GONE);
		activity.trashButton.setImageResource(R.drawable.trash);
		
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
		
	}

	@Override
	public void onAnimationStart(Animation animation) {
		
		activity.hideWordArt();
		
		
	}
}
