/*
 * Animation listener that acts only at the end, setting the activity's trash button to GONE so it
 * no longer takes layout space.
 */
package com.alsavel.instatext.free;

import android.view.View;
import android.view.animation.Animation;

class HideOnEndAnimationListener implements Animation.AnimationListener {
	final MainActivity activity;
	HideOnEndAnimationListener(MainActivity activity) {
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
	}
}
