/*
 * Collapses the word-art panel. When the animation starts it disables the grid and shrinks the
 * panel to 35% of its height, keeping it pinned to the parent's bottom. When the animation ends,
 * the toggle button shows the up icon.
 */
package com.alsavel.instatext.free;

import android.view.animation.Animation;
import android.widget.RelativeLayout;

class CollapseMenuAnimationListener implements Animation.AnimationListener {
	final MainActivity activity;
	CollapseMenuAnimationListener(MainActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onAnimationEnd(Animation animation) {
		activity.updownButton.setImageResource(R.drawable.up);
	}
	@Override
	public void onAnimationRepeat(Animation animation) {
	}
	@Override
	public void onAnimationStart(Animation animation) {
		activity.wordArtGrid.setEnabled(false);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.wordArtLayout.getLayoutParams();
		// Multiplying before dividing keeps precision: a height of 600 gives 21000 / 100 = 210.
		params.height = (35 * params.height)  / 100;
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		activity.wordArtLayout.setLayoutParams(params);
	}
}
