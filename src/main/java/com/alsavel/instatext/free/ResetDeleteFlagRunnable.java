package com.alsavel.instatext.free;

/**
 * Clears MainActivity's static exitPending flag, which every instance shares.
 */
class ResetDeleteFlagRunnable implements Runnable {
	final MainActivity activity;
	
	ResetDeleteFlagRunnable(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		MainActivity.exitPending = false;
		
	}
}
