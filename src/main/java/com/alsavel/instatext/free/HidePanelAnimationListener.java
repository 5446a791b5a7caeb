package com.alsavel.instatext.free;

import android.view.View;
import android.view.animation.Animation;

/**
 * Calls hideWordArt as the animation starts, then sets the trash button to GONE once it ends.
 */
class HidePanelAnimationListener implements Animation.AnimationListener {
	final MainActivity activity;
	HidePanelAnimationListener(MainActivity activity) {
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
		activity.hideWordArt();
	}
}
