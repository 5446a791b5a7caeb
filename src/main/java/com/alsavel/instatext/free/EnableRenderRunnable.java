/*
 * Run on the UI thread by SaveScreenshotTask. It raises captureRequested before asking the GL view
 * for a new frame, so that frame already sees the flag.
 */
package com.alsavel.instatext.free;

class EnableRenderRunnable implements Runnable {
   
    final SaveScreenshotTask task;
   
    EnableRenderRunnable(SaveScreenshotTask saveScreenshotTask) {
        task = saveScreenshotTask;
    }

    @Override
    public void run() {
        task.activity.captureRequested = true;
        task.activity.glSurfaceView.requestRender();
    }
}
