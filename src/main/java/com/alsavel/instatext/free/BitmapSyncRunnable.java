/*
 * Posts a BitmapUpdateRunnable to the activity's handler and blocks on a one-count latch until it
 * has run. Only then does it run faceDetectTask on the calling thread.
 */
package com.alsavel.instatext.free;

import android.graphics.Bitmap;

import java.util.concurrent.CountDownLatch;

class BitmapSyncRunnable implements Runnable {
   
    final CropImageActivity activity;
   
    BitmapSyncRunnable(CropImageActivity cropImageActivity) {
        activity = cropImageActivity;
    }

    @Override
    public void run() {
        CountDownLatch latch = new CountDownLatch(1);
        Bitmap bitmap = activity.bitmap;
        activity.handler.post(new BitmapUpdateRunnable(this, bitmap, latch));
        try {
            // Waiting here means face detection reads the bitmap and crop view only after the
            // handler has updated them; an interrupt is rethrown as RuntimeException.
            latch.await();
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        activity.faceDetectTask.run();
    }
}
