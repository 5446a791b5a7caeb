/*
 * Removes the captured view from the activity's container layout when run, keeping both references
 * until then.
 */
package com.alsavel.instatext.free;

import android.view.View;

class DetachViewRunnable implements Runnable {
	final MainActivity activity;
	final View view;
	DetachViewRunnable(MainActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}
	@Override
	public void run() {
		activity.containerLayout.removeView(view);
	}
}
