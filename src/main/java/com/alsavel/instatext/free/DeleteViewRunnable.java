/*
 * Runnable posted by DeleteAnimationListener that removes that listener's word-art item from the
 * activity's container layout.
 */
package com.alsavel.instatext.free;

class DeleteViewRunnable implements Runnable {
	final DeleteAnimationListener parent;
	
	DeleteViewRunnable(DeleteAnimationListener parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.activity.containerLayout.removeView(parent.item);
		
	}
}
