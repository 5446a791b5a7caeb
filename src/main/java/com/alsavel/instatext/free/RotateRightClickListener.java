package com.alsavel.instatext.free;

import android.view.View;

import com.alsavel.instatext.free.util.BitmapRotator;
import com.alsavel.instatext.free.util.BitmapState;

class RotateRightClickListener implements View.OnClickListener {
   
    final CropImageActivity activity;
   
    RotateRightClickListener(CropImageActivity cropImageActivity) {
        activity = cropImageActivity;
    }

    @Override
    public void onClick(View v) {
        // Replaces the activity bitmap with a copy rotated by 90 degrees. The crop view gets a
        // fresh BitmapState before faceDetectTask runs.
        activity.bitmap = BitmapRotator.rotate(activity.bitmap, 90F);
        activity.cropView.setBitmapState(new BitmapState(activity.bitmap), true);
        activity.faceDetectTask.run();
    }
}
