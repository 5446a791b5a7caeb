/*
 * Shows the buy-pro dialog when the album button of the choose-image dialog is tapped. Each tap
 * inflates dialog_buy_version into a new AlertDialog that an outside tap cannot close. Its buy and
 * cancel views are wired to listeners that receive this object and the shown dialog.
 */
package com.alsavel.instatext.free;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

class BuyProDialogClickListener implements View.OnClickListener {
	final AddMenuItemClickListener parent;

	BuyProDialogClickListener(AddMenuItemClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		AlertDialog.Builder alert_dialog = new AlertDialog.Builder(parent.activity);
		LayoutInflater inflater = (LayoutInflater) parent.activity.getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View buy_pro_layout = inflater.inflate(R.layout.dialog_buy_version, (ViewGroup) parent.activity.findViewById(R.id.layout_buypro));

		TextView btnBuy = (TextView) buy_pro_layout.findViewById(R.id.tv_buy_buypro);
		TextView btnCancel = (TextView) buy_pro_layout.findViewById(R.id.tv_cancel_buypro);

		alert_dialog.create();
		alert_dialog.setView(buy_pro_layout);
		// show() returns the dialog that is actually on screen. Handing that instance to both
		// listeners, rather than the result of create(), lets them dismiss the visible dialog.
		final AlertDialog dialog = alert_dialog.show();
		dialog.setCanceledOnTouchOutside(false);
		btnBuy.setOnClickListener(new BuyProConfirmClickListener(this, dialog));

		btnCancel.setOnClickListener(new BuyProCancelClickListener(this, dialog));
	}

}
