/*
 * Splash screen that fades in its layout and starts SplashDelayRunnable on a background thread.
 */
package com.alsavel.instatext.free;

import android.app.Activity;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

public class SplashScreen extends Activity {

	private Animation fadeInAnimation;
	RelativeLayout splashLayout;

	public void startSplashTimer() {

		// The delay runs on a new thread rather than the UI thread, so onCreate returns and the
		// fade-in plays meanwhile.
		new Thread(new SplashDelayRunnable(this)).start();

	}

	/**
	 * Left empty, so the back button does nothing on this screen.
	 */
	@Override
	public void onBackPressed() {
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
		      setContentView(R.layout.activity_splash_screen);
		      splashLayout = (RelativeLayout)findViewById(R.id.rl_splash_screen);
			
			fadeInAnimation = AnimationUtils.loadAnimation(getBaseContext(),R.anim.fade_in);
			splashLayout.startAnimation(fadeInAnimation);
			startSplashTimer();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
