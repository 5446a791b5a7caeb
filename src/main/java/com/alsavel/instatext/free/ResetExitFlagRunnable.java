/*
 * A Runnable whose only effect is to set MainActivity.exitPending back to false when it runs.
 */
package com.alsavel.instatext.free;

/**
 * Clears MainActivity's static exitPending flag, which every instance shares.
 */
class ResetExitFlagRunnable implements Runnable {
	final MainActivity activity;
	
	ResetExitFlagRunnable(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		MainActivity.exitPending = false;
		
	}
}
