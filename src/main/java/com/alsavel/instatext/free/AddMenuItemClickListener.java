/*
 * Dispatches taps on the drawer's add menu. Each position from 0 to 7 closes the drawer and
 * switches the shared MainActivity into a different editing mode by showing and hiding its views,
 * and most positions also set the static backPressState. Some positions build a dialog whose child
 * listeners are given this object, so they can reach the activity through parent.activity. Before
 * any branch runs, activity.tempFile is pointed at temp_photo.jpg, either on external storage when
 * it is mounted or in the app's private files directory. Six of the eight branches reset the ads
 * layout's bottom margin; position 6 raises it by 250 instead, and any position outside 0 to 7
 * only updates tempFile.
 */
package com.alsavel.instatext.free;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsavel.instatext.free.adapter.CategoryAdapter;
import com.alsavel.instatext.free.adapter.WordArtAdapter;

import java.io.File;

class AddMenuItemClickListener implements AdapterView.OnItemClickListener {
	/**
	 * Activity whose public fields and methods every branch reads and changes; child listeners
	 * reach it through their parent reference to this object.
	 */
	final MainActivity activity;

	AddMenuItemClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// Evaluated on every tap, not only for the photo branch, so tempFile already holds a path
		// by the time any button in the choose-image dialog is pressed.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			activity.tempFile = new File(Environment.getExternalStorageDirectory(), "temp_photo.jpg");
		} else {
			activity.tempFile = new File(activity.getFilesDir(), "temp_photo.jpg");
		}

		// Position 0 sets backPressState to 0 and shows the ads with no bottom margin; no other
		// view changes.
		if (position == 0) {
			MainActivity.backPressState = 0;
			activity.drawerLayout.closeDrawers();
			RelativeLayout.LayoutParams adsParams = (RelativeLayout.LayoutParams) activity.adsLayout.getLayoutParams();
			adsParams.bottomMargin = 0;
			activity.adsLayout.setLayoutParams(adsParams);
			activity.adsLayout.setVisibility(View.VISIBLE);
		} else if (position == 1) {
			activity.drawerLayout.closeDrawers();
			MainActivity.backPressState = 2;
			// Position 1 shows the choose-image dialog. The value returned by create() is not
			// kept; show() builds and displays its own dialog, and that instance is the one stored
			// in confirmDialog and later dismissed by ChooseImageCancelClickListener.
			activity.confirmDialogBuilder = new AlertDialog.Builder(activity);
			LayoutInflater inflater = (LayoutInflater) activity.getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View layout = inflater.inflate(R.layout.custom_dialog_choose_image,null);
			activity.confirmDialogBuilder.setView(layout);
			activity.confirmDialogBuilder.create();
			activity.confirmDialog = activity.confirmDialogBuilder.show();

			// The buttons are looked up on the inflated layout itself, not on the dialog, so the
			// lookups work after show() has returned.
			Button btnCamera = (Button) layout.findViewById(R.id.btnCamera);
			btnCamera.setOnClickListener(new CameraButtonClickListener(this));

			Button btnAlbum = (Button) layout.findViewById(R.id.btnAlbum);
			// The album button opens the buy-pro dialog through BuyProDialogClickListener rather
			// than an image picker.
			btnAlbum.setOnClickListener(new BuyProDialogClickListener(this));

			Button btnCancel = (Button) layout.findViewById(R.id.btnCancel);
			btnCancel.setOnClickListener(new ChooseImageCancelClickListener(this));

			TextView tv_creatnew = (TextView) layout.findViewById(R.id.tv_creatnew);
			tv_creatnew.setTypeface(activity.yanoneTypeface);
			// An outside tap closes the dialog without running any of the three button listeners.
			activity.confirmDialog.setCanceledOnTouchOutside(true);
			RelativeLayout.LayoutParams adsParams = (RelativeLayout.LayoutParams) activity.adsLayout.getLayoutParams();
			adsParams.bottomMargin = 0;
			activity.adsLayout.setLayoutParams(adsParams);
			activity.adsLayout.setVisibility(View.VISIBLE);
		} else if (position == 2) {
			// Position 2 leaves backPressState unchanged, hides the ads, and swaps the logo for
			// the text field.
			activity.drawerLayout.closeDrawers();
			activity.adsLayout.setVisibility(View.GONE);
			// Focus must come first, because showSoftInput acts on the view that currently holds
			// focus; without focus the keyboard may not appear.
			activity.textInput.requestFocus();
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(activity.textInput, InputMethodManager.SHOW_IMPLICIT);
			activity.logoView.setVisibility(View.GONE);
			activity.textInput.setVisibility(View.VISIBLE);
		} else if (position == 3) {
			MainActivity.backPressState = 3;
			activity.drawerLayout.closeDrawers();
			// Position 3 shows the category grid. The builder and the dialog go into the discard
			// fields, and CategoryItemClickListener dismisses that dialog after a pick.
			activity.discardDialogBuilder = new AlertDialog.Builder(activity);
			LayoutInflater inflater = (LayoutInflater) activity.getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View layout = inflater.inflate(R.layout.category_dialog, (ViewGroup) activity.findViewById(R.id.layout_root));

			GridView gridview = (GridView) layout.findViewById(R.id.gridview);
			gridview.setAdapter(new CategoryAdapter(activity.getBaseContext()));

			activity.discardDialogBuilder.create();
			activity.discardDialogBuilder.setView(layout);
			activity.discardDialog = activity.discardDialogBuilder.show();

			gridview.setOnItemClickListener(new CategoryItemClickListener(this));

			TextView tvTitle = (TextView) layout.findViewById(R.id.tvTitle);
			tvTitle.setTextColor(Color.parseColor("#2dd2ea"));
			tvTitle.setTypeface(activity.yanoneTypeface);
			activity.discardDialog.setCanceledOnTouchOutside(true);
			RelativeLayout.LayoutParams adsParams = (RelativeLayout.LayoutParams) activity.adsLayout.getLayoutParams();
			adsParams.bottomMargin = 0;
			activity.adsLayout.setLayoutParams(adsParams);
			activity.adsLayout.setVisibility(View.VISIBLE);
		} else if (position == 4) {
			// Position 4 opens the style panel on its font tab. The font button is disabled to
			// mark it as the current tab, the other three are enabled, and only fontList is
			// visible among the four panes. The ads end up hidden even though their margin is
			// reset first.
			activity.drawerLayout.closeDrawers();
			MainActivity.backPressState = 4;
			activity.showChangeLayout();
			activity.changeLayout.setVisibility(View.VISIBLE);
			RelativeLayout.LayoutParams adsParams = (RelativeLayout.LayoutParams) activity.adsLayout.getLayoutParams();
			adsParams.bottomMargin = 0;
			activity.adsLayout.setLayoutParams(adsParams);
			activity.fontButton.setEnabled(false);
			activity.sizeButton.setEnabled(true);
			activity.colorButton.setEnabled(true);
			activity.glowButton.setEnabled(true);
			activity.fontList.setVisibility(View.VISIBLE);
			activity.sizeLayout.setVisibility(View.GONE);
			activity.colorLayout.setVisibility(View.GONE);
			activity.glowList.setVisibility(View.GONE);
			activity.adsLayout.setVisibility(View.GONE);
		} else if (position == 5) {
			// Position 5 opens the word-art picker. It does not touch the ads. The grid is looked
			// up by id again and receives a fresh WordArtAdapter on every tap.
			activity.drawerLayout.closeDrawers();
			MainActivity.backPressState = 5;
			activity.showDrawingCanvases();
			activity.wordArtLayout.setVisibility(View.VISIBLE);
			activity.showWordArt();

			activity.wordArtTabButton.setEnabled(false);
			activity.colorTabButton.setEnabled(true);

			// Trash is hidden and reset to its normal icon; WordArtItemClickListener shows it
			// again once a sticker is added.
			activity.trashButton.setVisibility(View.GONE);
			activity.trashButton.setImageResource(R.drawable.trash);
			activity.wordArtGrid = (GridView) activity.findViewById(R.id.gv_wordart);
			activity.wordArtGrid.setVisibility(View.VISIBLE);
			activity.wordArtColorPicker.setVisibility(View.GONE);

			activity.wordArtGrid.setAdapter(new WordArtAdapter(activity));

			activity.wordArtGrid.setOnItemClickListener(new WordArtItemClickListener(this));
		} else if (position == 6) {
			// Position 6 shows the scroll layout and the main layout.
			activity.drawerLayout.closeDrawers();
			activity.scrollLayout.setVisibility(View.VISIBLE);
			MainActivity.backPressState = 6;
			activity.showMainLayout();

			RelativeLayout.LayoutParams adsParams = (RelativeLayout.LayoutParams) activity.adsLayout.getLayoutParams();
			// LayoutParams margins are in pixels, so the ads sit 250 px above the bottom edge
			// instead of at 0.
			adsParams.bottomMargin = 250;
			activity.adsLayout.setLayoutParams(adsParams);
			activity.adsLayout.setVisibility(View.VISIBLE);
		} else if (position == 7) {
			activity.drawerLayout.closeDrawers();
			MainActivity.backPressState = 7;
			// startActivity only queues the launch, so the ads changes below run before
			// GalleryActivity appears.
			Intent intent = new Intent(activity.getBaseContext(), GalleryActivity.class);
			activity.startActivity(intent);
			RelativeLayout.LayoutParams adsParams = (RelativeLayout.LayoutParams) activity.adsLayout.getLayoutParams();
			adsParams.bottomMargin = 0;
			activity.adsLayout.setLayoutParams(adsParams);
			activity.adsLayout.setVisibility(View.VISIBLE);
		}
	}

}
