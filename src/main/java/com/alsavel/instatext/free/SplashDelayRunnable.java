/*
 * Waits 1.5 seconds on whichever thread runs it, then opens MainActivity and finishes the splash
 * screen. An interrupt during the wait skips both, leaving the splash open.
 */
package com.alsavel.instatext.free;

import android.content.Intent;

class SplashDelayRunnable implements Runnable {
   
    final SplashScreen screen;
   
    SplashDelayRunnable(SplashScreen splashScreen) {
        screen = splashScreen;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(1500L);
            Intent intent = new Intent(screen.getBaseContext(), MainActivity.class);
            screen.startActivity(intent);
            screen.finish();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
