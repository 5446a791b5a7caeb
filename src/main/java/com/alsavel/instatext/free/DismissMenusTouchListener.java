/*
 * Touch handler that closes any open overlay panels and always hides the logo and ads views. Word
 * art is closed through the activity's cancelWordArt, while the change and scroll panels are
 * simply hidden.
 */
package com.alsavel.instatext.free;

import android.view.MotionEvent;
import android.view.View;

class DismissMenusTouchListener implements View.OnTouchListener {
	final MainActivity activity;
	DismissMenusTouchListener(MainActivity activity) {
		this.activity = activity;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Word art is closed through cancelWordArt rather than a plain visibility change.
		if(activity.wordArtLayout.getVisibility() == View.VISIBLE) activity.cancelWordArt();
		if(activity.changeLayout.getVisibility() == View.VISIBLE) activity.changeLayout.setVisibility(View.GONE);
		if(activity.scrollLayout.getVisibility() == View.VISIBLE) activity.scrollLayout.setVisibility(View.GONE);
		activity.logoView.setVisibility(View.GONE);
		activity.adsLayout.setVisibility(View.GONE);
		// Not consuming the touch lets the touched view handle it as usual.
		return false;
	}
}
