/*
 * Listener that DeleteAnimationListener puts on the trash-hiding animation. When that animation
 * ends, it hides the activity's trash button, so the button stays gone after the last sticker is
 * deleted.
 */
package com.alsavel.instatext.free;

import android.view.View;
import android.view.animation.Animation;

class HideTrashListener implements Animation.AnimationListener {
final DeleteAnimationListener parent;
	
	HideTrashListener(DeleteAnimationListener parent) {
		this.parent = parent;
	}
	@Override
	public void onAnimationEnd(Animation animation) {
		parent.activity.trashButton.setVisibility(View.GONE);
	}
	@Override
	public void onAnimationRepeat(Animation animation) {
		
		
	}
	@Override
	public void onAnimationStart(Animation animation) {
		
		
	}
}
