/*
 * Handles taps on gallery grid cells. In delete mode a tap toggles that image's selection flag and
 * refreshes the grid. Otherwise it opens the image in the preview view and swaps the gallery menu
 * for the share menu with animations. It also sets preview mode and starts loading an interstitial
 * ad.
 */
package com.alsavel.instatext.free;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

class GalleryClickListener implements AdapterView.OnItemClickListener {
   
    final GalleryActivity activity;
   
    GalleryClickListener(GalleryActivity galleryActivity) {
        activity = galleryActivity;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int position, long id) {
        // The position is stored first because both branches index imagePaths through
        // selectedIndex.
        activity.selectedIndex = position;
        if (activity.deleteMode) {
            activity.imagePaths.get(activity.selectedIndex).setSelected(!activity.imagePaths.get(activity.selectedIndex).isSelected());
            Log.d("test:", position + " : " + activity.imagePaths.get(activity.selectedIndex).isSelected());
            activity.adapter.notifyDataSetInvalidated();
        } else {
            // The file is first decoded in full into activity.bitmap and shown at once.
            // ImageLoader then displays the same file into the same view with power-of-two
            // down-sampling, EXIF orientation, and RGB_565 at two bytes per pixel, cached in
            // memory only.
            activity.bitmap = BitmapFactory.decodeFile(activity.imagePaths.get(activity.selectedIndex).getPath());
            activity.previewImage.setImageBitmap(activity.bitmap);
            activity.displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(false).considerExifParams(true).imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).bitmapConfig(Bitmap.Config.RGB_565).build();
            activity.imageLoader = ImageLoader.getInstance();
            activity.imageLoader.displayImage("file:///" + activity.imagePaths.get(activity.selectedIndex).getPath(), activity.previewImage, activity.displayOptions);
            activity.imageGrid.setVisibility(View.GONE);
            activity.previewImage.setVisibility(View.VISIBLE);
            activity.galleryMenu.startAnimation(activity.hideTopAnim);
            activity.galleryMenu.setVisibility(View.GONE);
            activity.shareMenu.startAnimation(activity.showTopAnim);
            activity.shareMenu.setVisibility(View.VISIBLE);
            // inPreviewMode is static, so it is shared by every GalleryActivity instance.
            GalleryActivity.inPreviewMode = true;

            // A new InterstitialAd is built on every preview tap, with a GalleryAdListener that
            // holds this click listener.
            activity.interstitialAd = new InterstitialAd(activity.getBaseContext());
            activity.interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            activity.interstitialAd.setAdListener(new GalleryAdListener(this));
            activity.loadAd();
        }
    }
}
