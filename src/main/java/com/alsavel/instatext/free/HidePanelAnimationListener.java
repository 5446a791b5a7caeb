/*
 * Animation listener that calls the activity's hideWordArt when the animation starts, and sets the
 * trash button to GONE when it ends.
 */
package com.alsavel.instatext.free;

import android.view.View;
import android.view.animation.Animation;

class HidePanelAnimationListener implements Animation.AnimationListener {
	final MainActivity activity;
	HidePanelAnimationListener(MainActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onAnimationEnd(Animation animation) {
		activity.trashButton.setVisibility(View.GONE);
	}
	@Override
	public void onAnimationRepeat(Animation animation) {
	}
	@Override
	public void onAnimationStart(Animation animation) {
		activity.hideWordArt();
	}
}
