/*
 * Expands the word-art panel, reversing the collapse listener. At start it enables the grid and
 * scales the panel height by 100/35, pinned to the parent's bottom. At end the toggle shows the
 * down icon.
 */
package com.alsavel.instatext.free;

import android.view.animation.Animation;
import android.widget.RelativeLayout;

class ExpandMenuAnimationListener implements Animation.AnimationListener {
	final MainActivity activity;
	ExpandMenuAnimationListener(MainActivity activity) {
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
		activity.wordArtGrid.setEnabled(true);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.wordArtLayout.getLayoutParams();
		// Undoes the collapse: a height of 210 gives 21000 / 35 = 600.
		params.height = (100 * params.height)  / 35;
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		activity.wordArtLayout.setLayoutParams(params);
	}
}
