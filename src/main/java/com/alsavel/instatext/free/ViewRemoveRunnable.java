/*
 * Runnable that removes the given view from the activity's container layout; unlike
 * ListItemRemover, it leaves the stickers list unchanged.
 */
package com.alsavel.instatext.free;

import android.view.View;

class ViewRemoveRunnable implements Runnable {
	final MainActivity activity;
	final View view;
	
	ViewRemoveRunnable(MainActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}
	@Override
	public void run() {
		activity.containerLayout.removeView(view);
		
	}
}
