/*
 * Posted by SaveScreenshotTask to the UI thread. It shows filteredBitmap in exportedImageView and
 * hides the GL surface, so the later layout snapshot draws the static image.
 */
package com.alsavel.instatext.free;

import android.view.View;

class ShowResultRunnable implements Runnable {
   
    final SaveScreenshotTask task;
    ShowResultRunnable(SaveScreenshotTask saveScreenshotTask) {
        task = saveScreenshotTask;
    }

    @Override
    public void run() {
        task.activity.exportedImageView.setImageBitmap(task.activity.filteredBitmap);
        task.activity.glSurfaceView.setVisibility(View.GONE);
        task.activity.exportedImageView.setVisibility(View.VISIBLE);
    }
}
