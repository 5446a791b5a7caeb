package com.alsavel.instatext.free;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

class CropConfirmClickListener implements View.OnClickListener {
   
    final CropImageActivity activity;
   
    CropConfirmClickListener(CropImageActivity cropImageActivity) {
        activity = cropImageActivity;
    }

    @Override
    public void onClick(View v) {
        // Any exception while saving is logged and told, and closes the crop screen rather than
        // propagating from the click.
        try {
            activity.onSaveClicked();
        } catch (Exception e) {
            Log.e("CropImageActivity", "Error while saving the crop", e);
            Toast.makeText(activity, "Error! The crop was not saved.", Toast.LENGTH_LONG).show();
            activity.finish();
        }
    }
}
