/*
 * Holds a CropImageActivity and a bitmap so the call CropImageActivity.applyBitmap(activity,
 * bitmap) can be deferred to whichever thread runs this Runnable.
 */
package com.alsavel.instatext.free;

import android.graphics.Bitmap;

class ApplyBitmapRunnable implements Runnable {
   
    final CropImageActivity activity;
   
    final Bitmap bitmap;
   
    ApplyBitmapRunnable(CropImageActivity cropImageActivity, Bitmap sourceBitmap) {
        super();
        activity = cropImageActivity;
        bitmap = sourceBitmap;
    }

    @Override
    public void run() {
        CropImageActivity.applyBitmap(activity, bitmap);
    }
}
