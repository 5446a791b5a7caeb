/*
 * Runnable that removes the given view from the activity's stickers list when run; it leaves the
 * container layout untouched.
 */
package com.alsavel.instatext.free;

import android.view.View;

class ListItemRemover implements Runnable {
	final MainActivity activity;
	final View view;
	
	ListItemRemover(MainActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}
	@Override
	public void run() {
		activity.stickers.remove(view);
	}
}
