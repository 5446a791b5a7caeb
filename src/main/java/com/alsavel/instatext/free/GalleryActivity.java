/*
 * Screen that shows every file in the InstaTextOver folder on external storage as a grid, and lets
 * the user preview, share or delete them. onCreate builds imagePaths, one GalleryItem per file,
 * and hands it to GalleryAdapter. The grid's click and long-click listeners receive this activity.
 * When started with a "path" extra, the screen opens straight into a preview of that image with
 * the share menu in place of the gallery menu. The back button and the back-to-gallery button undo
 * that preview in the same steps.
 */
package com.alsavel.instatext.free;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.alsavel.instatext.free.adapter.GalleryAdapter;
import com.alsavel.instatext.free.model.GalleryItem;
import com.alsavel.instatext.free.util.AdHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;

public class GalleryActivity extends Activity implements View.OnClickListener{
	/**
	 * Static, so one flag is shared by every instance of this screen; both ways out of preview
	 * clear it.
	 */
	public static boolean inPreviewMode = false;
	
	private ImageView backButton;
	private ImageView backGalleryButton;
	private ImageView shareButton;
	
	private TextView galleryTitle;
	private TextView shareTitle;
	
	private TextView cancelButton;
	private TextView deleteButton;
	
	/**
	 * Position in imagePaths whose file is shared when selectedPath is null.
	 */
	int selectedIndex;
	
	Animation showTopAnim;
	Animation hideTopAnim;
	Animation showBottomAnim;
	private Animation hideBottomAnim;
	
	LinearLayout optionMenu;
	LinearLayout galleryMenu;
	LinearLayout shareMenu;
	
	private File imagesDir;
	
	GridView imageGrid;
	
	/**
	 * Path of the previewed image when the screen was opened with a "path" extra. Null means
	 * sharing falls back to the grid entry at selectedIndex.
	 */
	private String selectedPath;
	ImageView previewImage;
	
	ImageLoader imageLoader;
	
	private Typeface titleTypeface;
	
	private Uri selectedUri;
	private Uri shareUri;
	
	/**
	 * Handed to the adapter. Both cancel and delete set it back to false after acting on the
	 * selections.
	 */
	boolean deleteMode = false;
	/**
	 * One entry per file found in imagesDir. The delete action removes entries in step with the
	 * files it deletes.
	 */
	ArrayList<GalleryItem> imagePaths;
	Bitmap bitmap;
	
	InterstitialAd interstitialAd;
	
	RelativeLayout adsContainer;
	
	GalleryAdapter adapter;
	DisplayImageOptions displayOptions ; 
	final void loadAd() {
	        interstitialAd.loadAd(new AdRequest.Builder().build());
	    }
	 
	    /**
	     * Shows the interstitial only if its request has finished loading; otherwise the call does
	     * nothing.
	     */
	    final void showAd() {
	        if (interstitialAd.isLoaded()) {
	            interstitialAd.show();
	        }
	    }
	
	
	@Override
	public void onBackPressed() {
		// While previewing, back returns to the grid instead of closing the screen.
		if(!inPreviewMode)
			super.onBackPressed();
		else
		{
			
			
			inPreviewMode = false;
            imageGrid.setVisibility(View.VISIBLE);
            
            previewImage.setVisibility(View.GONE);
            galleryMenu.startAnimation(showTopAnim);
            galleryMenu.setVisibility(View.VISIBLE);
            shareMenu.startAnimation(hideTopAnim);
            shareMenu.setVisibility(View.GONE);
            selectedPath = null;
		}
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Leaves preview by the same steps as the preview branch of onBackPressed. Clearing
		// selectedPath makes a later share use selectedIndex instead.
		case R.id.imv_back_gallery:
			inPreviewMode = false;
            imageGrid.setVisibility(View.VISIBLE);
            previewImage.setVisibility(View.GONE);
            galleryMenu.startAnimation(showTopAnim);
            galleryMenu.setVisibility(View.VISIBLE);
            shareMenu.startAnimation(hideTopAnim);
            shareMenu.setVisibility(View.GONE);
            selectedPath = null;
			break;
		case R.id.imv_check_share:
			// With no preview path, the grid entry at selectedIndex is shared; for example,
			// selectedIndex 2 shares the third listed file.
			if(selectedPath == null)
			{
				shareUri = Uri.fromFile(new File(imagePaths.get(selectedIndex).getPath()));
				Intent shareIntent = new Intent();
				        shareIntent.setAction(Intent.ACTION_SEND);
				        shareIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
				        shareIntent.setType("image/*");
				        startActivity(shareIntent);
		
			}
			else
			{
				selectedUri = Uri.fromFile(new File(selectedPath));
				Intent shareIntent = new Intent();
				        shareIntent.setAction(Intent.ACTION_SEND);
				        shareIntent.putExtra(Intent.EXTRA_STREAM, selectedUri);
				        shareIntent.setType("image/*");
				        startActivity(shareIntent);
		
			}
			break;
		case R.id.imv_back:
			// Returns RESULT_OK to the caller whether or not anything was shared or deleted.
			setResult(RESULT_OK);
			finish();
			break;
			// Cancel hides the option bar and resets the ad container's bottom margin. It then
			// clears every selection without deleting anything and leaves delete mode.
			case R.id.tv_cancel:
				optionMenu.startAnimation(hideBottomAnim);
				optionMenu.setVisibility(View.GONE);
				RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) adsContainer.getLayoutParams();
	            rlp.bottomMargin = 0;
	            adsContainer.setLayoutParams(rlp);
				for(int i=0;i<imagePaths.size();i++)
				{
					if(imagePaths.get(i).isSelected())
					{
						// The branch runs only for selected items, so this toggle always sets
						// selected to false.
						imagePaths.get(i).setSelected(!imagePaths.get(i).isSelected());
					}
					
				}
				deleteMode = false;
				adapter.setDeleteMode(deleteMode);
				adapter.notifyDataSetInvalidated();
				break;
			// Delete hides the option bar like cancel does, then removes every selected file both
			// from disk and from the list.
			case R.id.tv_delete:
				optionMenu.startAnimation(hideBottomAnim);
				optionMenu.setVisibility(View.GONE);
				rlp = (RelativeLayout.LayoutParams) adsContainer.getLayoutParams();
	            rlp.bottomMargin = 0;
	            adsContainer.setLayoutParams(rlp);
				for(int i=0;i<imagePaths.size();i++)
				{
					if(imagePaths.get(i).isSelected())
					{
						File file = new File(imagePaths.get(i).getPath());
						file.delete();
						// Removing at i shifts the next entry into slot i, so i is stepped back to
						// check it too. For example, with entries 1 and 2 both selected, deleting
						// entry 1 moves entry 2 to index 1, and i-- makes the loop revisit index
						// 1.
						imagePaths.remove(i);
						i--;
					}
				}
				deleteMode = false;
				adapter.setDeleteMode(deleteMode);
				// The list shrank, so the adapter is told the data changed and the grid redraws
				// without the deleted entries.
				adapter.notifyDataSetChanged();
				break;
		default:
			break;
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_gallery);
        
        
        // The option bar holding cancel and delete starts hidden.
        optionMenu = (LinearLayout)findViewById(R.id.ll_option_gallery);
        optionMenu.setVisibility(View.GONE);
        
        galleryMenu = (LinearLayout)findViewById(R.id.ll_menu_gallery);
        shareMenu = (LinearLayout)findViewById(R.id.ll_menu_share);
        // The share menu stays hidden until a preview is shown.
        shareMenu.setVisibility(View.GONE);
        
        previewImage = (ImageView) findViewById(R.id.imv);
        backButton = (ImageView) findViewById(R.id.imv_back);
        backButton.setOnClickListener(this);
        backGalleryButton = (ImageView) findViewById(R.id.imv_back_gallery);
        backGalleryButton.setOnClickListener(this);
        shareButton = (ImageView) findViewById(R.id.imv_check_share);
        shareButton.setOnClickListener(this);
        
        hideBottomAnim = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.slide_hide_buttom);
    	showBottomAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_show_buttom);
    	
    	hideTopAnim = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.slide_hide_top);
    	showTopAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_show_top);
    	
    	galleryTitle = (TextView) findViewById(R.id.tv_title_gallery);
    	shareTitle = (TextView) findViewById(R.id.tv_title_share);
    	cancelButton = (TextView) findViewById(R.id.tv_cancel);
        deleteButton = (TextView) findViewById(R.id.tv_delete);
        cancelButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
    	titleTypeface = Typeface.createFromAsset(getAssets(), "fonts/YanoneKaffeesatz-Light.otf");
    	galleryTitle.setTypeface(titleTypeface);
    	shareTitle.setTypeface(titleTypeface);
      
        imageGrid = (GridView) findViewById(R.id.gv_image);
       
        adsContainer = (RelativeLayout) findViewById(R.id.rlAdsview);
		// The ad container starts with no bottom margin; cancel and delete set it back to 0
		// whenever the option bar closes.
		RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) adsContainer.getLayoutParams();
        rlp.bottomMargin = 0;
        adsContainer.setLayoutParams(rlp);
        Intent intent = getIntent();
        // A non-null "path" extra opens the screen directly in preview: the grid is hidden and the
        // share menu slides in over the gallery menu.
        selectedPath = intent.getStringExtra("path");
        if (selectedPath != null) {
            // BitmapFactory.decodeFile returns null for a file it can't decode, which leaves the
            // preview empty.
            Bitmap bitmap = BitmapFactory.decodeFile(selectedPath);
            previewImage.setImageBitmap(bitmap);
            imageGrid.setVisibility(View.GONE);
            previewImage.setVisibility(View.VISIBLE);
            galleryMenu.startAnimation(hideTopAnim);
            galleryMenu.setVisibility(View.GONE);
            shareMenu.startAnimation(showTopAnim);
            shareMenu.setVisibility(View.VISIBLE);
        }
		
		// Without mounted external storage, only a toast is shown and the grid below lists
		// nothing.
		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			Toast.makeText(this, "Error! No SDCARD Found!", Toast.LENGTH_LONG)
					.show();
		} else {
			imagesDir = new File(Environment.getExternalStorageDirectory()
					+ File.separator + "InstaTextOver");
			// mkdirs creates the folder when it is missing. Its result can be ignored because
			// isDirectory is checked before listing.
			imagesDir.mkdirs();
		}
		
		
		imagePaths = new ArrayList<>();
		// imagesDir stays null when no external storage is mounted
		if (imagesDir != null && imagesDir.isDirectory()) {
			// Every entry is listed with no filter on type, and File.listFiles gives no order. It
			// gives null for a folder that can't be read, which then lists nothing.
			File[] listFile = imagesDir.listFiles();
			for (int i = 0; listFile != null && i < listFile.length; i++) {
				GalleryItem gallery = new GalleryItem();
				gallery.setPath(listFile[i].getAbsolutePath());
				imagePaths.add(gallery);
			}
		}
		
		
		adapter = new GalleryAdapter(this, imagePaths,this);
		imageGrid.setAdapter(adapter);
		imageGrid.setOnItemLongClickListener(new GalleryLongClickListener(this));
		imageGrid.setOnItemClickListener(new GalleryClickListener(this));
		
		AdView adView = (AdView) findViewById(R.id.adsview);
	    // The banner request names the id from AdHelper as a test device.
	    adView.loadAd(new AdRequest.Builder().addTestDevice(AdHelper.get(this).getUnitId()).build());
		
	}

	
}
