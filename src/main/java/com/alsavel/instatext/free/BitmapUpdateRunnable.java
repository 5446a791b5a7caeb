/*
 * Runs on the handler's thread for BitmapSyncRunnable. It installs a new bitmap in the crop view
 * when one arrives and releases the waiting thread through the latch.
 */
package com.alsavel.instatext.free;

import android.graphics.Bitmap;

import java.util.concurrent.CountDownLatch;

class BitmapUpdateRunnable implements Runnable {
    final BitmapSyncRunnable owner;
    final Bitmap bitmap;
    final CountDownLatch latch;

    BitmapUpdateRunnable(BitmapSyncRunnable owner, Bitmap newBitmap, CountDownLatch latch) {
        super();
        this.owner = owner;
        bitmap = newBitmap;
        this.latch = latch;
    }

    @Override
    public void run() {
        // Swaps only for a different, non-null bitmap; the old bitmap is recycled after the view
        // already holds the new one.
        if (bitmap != owner.activity.bitmap && bitmap != null) {
            owner.activity.cropView.setImageBitmap(bitmap, true);
            owner.activity.bitmap.recycle();
            owner.activity.bitmap = bitmap;
        }
        if (owner.activity.cropView.getScale() == 1.0F)
            owner.activity.cropView.centerImage(true, true);
        // Counting down last releases BitmapSyncRunnable only after every view change above is
        // done.
        latch.countDown();
    }
}
