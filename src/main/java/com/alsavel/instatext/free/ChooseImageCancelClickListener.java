/*
 * Dismisses the choose-image dialog through activity.confirmDialog, which AddMenuItemClickListener
 * sets to the shown dialog before this button can be tapped.
 */
package com.alsavel.instatext.free;

import android.view.View;

class ChooseImageCancelClickListener implements View.OnClickListener {
	final AddMenuItemClickListener parent;

	ChooseImageCancelClickListener(AddMenuItemClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		parent.activity.confirmDialog.dismiss();
	}
}
