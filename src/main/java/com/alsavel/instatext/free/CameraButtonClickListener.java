/*
 * Starts the camera app, telling it to save its photo into the activity's tempFile, then dismisses
 * the activity's confirmation dialog.
 */
package com.alsavel.instatext.free;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

class CameraButtonClickListener implements View.OnClickListener {
	/**
	 * Used only to reach the activity that owns tempFile and confirmDialog.
	 */
	final AddMenuItemClickListener parent;

	CameraButtonClickListener(AddMenuItemClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		// The camera writes the photo into tempFile. Request code 2 then sends it to the crop
		// screen.
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(parent.activity.tempFile));
		parent.activity.startActivityForResult(intent, 2);
		parent.activity.confirmDialog.dismiss();
	}
}
