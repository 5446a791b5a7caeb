package com.alsavel.instatext.free;

import android.view.View;
import android.view.animation.Animation;

/**
 * Sets the trash button to GONE once the animation ends, so it stops taking up layout space.
 */
class HideOnEndAnimationListener implements Animation.AnimationListener {
	final MainActivity activity;
	HideOnEndAnimationListener(MainActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onAnimationEnd(Animation arg0) {
		activity.trashButton.setVisibility(View.GONE);
	}
	@Override
	public void onAnimationRepeat(Animation arg0) {
	}
	@Override
	public void onAnimationStart(Animation arg0) {
	}
}
