/*
 * Removes the captured view from the activity's stickers collection when run; it does not detach
 * the view from any layout.
 */
package com.alsavel.instatext.free;

import android.view.View;

class RemoveFromListRunnable implements Runnable {
	final MainActivity activity;
	final View view;
	RemoveFromListRunnable(MainActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}
	@Override
	public void run() {
		activity.stickers.remove(view);
	}
}
