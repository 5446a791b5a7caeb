/*
 * When the buy view is tapped, calls the activity's openProMarket, reached through
 * BuyProDialogClickListener and then AddMenuItemClickListener, and then dismisses the buy-pro
 * dialog.
 */
package com.alsavel.instatext.free;

import android.app.AlertDialog;
import android.view.View;

class BuyProConfirmClickListener implements View.OnClickListener {

	final BuyProDialogClickListener parent;
	final AlertDialog dialog;

	BuyProConfirmClickListener(BuyProDialogClickListener parent, AlertDialog alertDialog) {
		this.parent = parent;
		this.dialog = alertDialog;
	}

	@Override
	public void onClick(View v) {
		parent.parent.activity.openProMarket();
		dialog.dismiss();
	}

}
