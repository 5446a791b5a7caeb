/*
 * Returns true for every touch, so the event counts as handled and the view's own onTouchEvent is
 * not called.
 */
package com.alsavel.instatext.free;

import android.view.MotionEvent;
import android.view.View;

class TouchConsumeListener implements View.OnTouchListener {
	final WordArtItemClickListener parent;

	TouchConsumeListener(WordArtItemClickListener parent) {
		this.parent = parent;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
