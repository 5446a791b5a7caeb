/*
 * Mirrors the crop screen's picture top to bottom on a tap, stores it as the activity's bitmap,
 * refits the crop view and runs face detection on the new picture.
 */
package com.alsavel.instatext.free;

import android.view.View;

import com.alsavel.instatext.free.util.BitmapRotator;
import com.alsavel.instatext.free.util.BitmapState;

class FlipVerticalClickListener implements View.OnClickListener {
   
    final CropImageActivity activity;
   
    FlipVerticalClickListener(CropImageActivity cropImageActivity) {
        activity = cropImageActivity;
    }

    @Override
    public void onClick(View v) {
        // Replaces the activity bitmap with flip mode 2. The crop view is rebuilt from a fresh
        // BitmapState before faceDetectTask runs.
        activity.bitmap = BitmapRotator.flip(activity.bitmap, 2);
        activity.cropView.setBitmapState(new BitmapState(activity.bitmap), true);
        // Called directly, not on a new Thread, so it starts on the UI thread that delivered the
        // click.
        activity.faceDetectTask.run();
    }
}
