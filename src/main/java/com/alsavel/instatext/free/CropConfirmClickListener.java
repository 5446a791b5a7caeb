package com.alsavel.instatext.free;

import android.view.View;

class CropConfirmClickListener implements View.OnClickListener {
   
    final CropImageActivity activity;
   
    CropConfirmClickListener(CropImageActivity cropImageActivity) {
        activity = cropImageActivity;
    }

    @Override
    public void onClick(View v) {
        // Any exception while saving closes the crop screen rather than propagating from the
        // click.
        try {
            activity.onSaveClicked();
        } catch (Exception e) {
            activity.finish();
        }
    }
}
