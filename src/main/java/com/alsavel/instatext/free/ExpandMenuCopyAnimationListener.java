/*
 * Expands the word-art panel exactly as ExpandMenuAnimationListener does. At animation start it
 * enables the grid, grows the panel height by 100/35 and aligns it to the parent's bottom; at the
 * end it shows the down icon.
 */
package com.alsavel.instatext.free;

import android.view.animation.Animation;
import android.widget.RelativeLayout;

class ExpandMenuCopyAnimationListener implements Animation.AnimationListener {
	final MainActivity activity;
	ExpandMenuCopyAnimationListener(MainActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onAnimationEnd(Animation animation) {
		activity.updownButton.setImageResource(R.drawable.down);
	}
	@Override
	public void onAnimationRepeat(Animation animation) {
	}
	@Override
	public void onAnimationStart(Animation animation) {
		// Turns back on the grid input that the collapse listener disabled when its animation
		// started.
		activity.wordArtGrid.setEnabled(true);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.wordArtLayout.getLayoutParams();
		params.height = (100 * params.height)  / 35;
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		activity.wordArtLayout.setLayoutParams(params);
	}
}
