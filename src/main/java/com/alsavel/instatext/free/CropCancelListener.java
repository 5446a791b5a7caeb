/*
 * Click handler for the crop screen's cancel action: it returns RESULT_CANCELED to the caller and
 * closes the activity.
 */
package com.alsavel.instatext.free;

import android.view.View;

class CropCancelListener implements View.OnClickListener {
	final CropImageActivity activity;
	
	CropCancelListener(CropImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.setResult(CropImageActivity.RESULT_CANCELED);
		activity.finish();
	}
}
