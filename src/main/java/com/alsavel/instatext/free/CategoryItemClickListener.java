/*
 * Handles a pick in the category grid. Item 0 shows drawCanvas and hides signatureCanvas. Any
 * other item shows signatureCanvas, passes the tapped position to its selectPath, and hides
 * drawCanvas. In both cases the dialog stored in discardDialog is dismissed.
 */
package com.alsavel.instatext.free;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {
	final AddMenuItemClickListener parent;

	CategoryItemClickListener(AddMenuItemClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		if (position == 0) {
			this.parent.activity.drawCanvas.setVisibility(View.VISIBLE);
			this.parent.activity.signatureCanvas.setVisibility(View.GONE);

			this.parent.activity.discardDialog.dismiss();
		} else {
			this.parent.activity.signatureCanvas.setVisibility(View.VISIBLE);
			this.parent.activity.drawCanvas.setVisibility(View.GONE);

			this.parent.activity.signatureCanvas.selectPath(position);

			this.parent.activity.discardDialog.dismiss();
			Log.d("pos", position + "");
		}
	}
}
