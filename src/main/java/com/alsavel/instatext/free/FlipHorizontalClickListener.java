package com.alsavel.instatext.free;

import android.view.View;

import com.alsavel.instatext.free.util.BitmapRotator;
import com.alsavel.instatext.free.util.BitmapState;
import com.alsavel.instatext.free.view.CropImageView;

class FlipHorizontalClickListener implements View.OnClickListener {
   
    final CropImageActivity activity;
   
    FlipHorizontalClickListener(CropImageActivity cropImageActivity) {
        activity = cropImageActivity;
    }

    @Override
    public void onClick(View v) {
        // Replaces the activity bitmap with flip mode 1. The crop view is rebuilt from a fresh
        // BitmapState before faceDetectTask runs.
        activity.bitmap = BitmapRotator.flip(activity.bitmap, 1);
        BitmapState bitmapstate = new BitmapState(activity.bitmap);
        ((CropImageView) activity.cropView).setBitmapState(bitmapstate, true);
        activity.faceDetectTask.run();
    }
}
