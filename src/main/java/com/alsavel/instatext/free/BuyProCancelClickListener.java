/*
 * Dismisses the buy-pro dialog it was built with when its cancel view is tapped; the choose-image
 * dialog underneath stays open.
 */
package com.alsavel.instatext.free;

import android.app.AlertDialog;
import android.view.View;

class BuyProCancelClickListener implements View.OnClickListener {

	final BuyProDialogClickListener parent;
	final AlertDialog dialog;

	BuyProCancelClickListener(BuyProDialogClickListener parent, AlertDialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
