/*
 * Looks up a grid cell's image, check-mark and overlay views once, so the gallery adapter can
 * reuse them.
 */
package com.alsavel.instatext.free.adapter;

import android.view.View;
import android.widget.ImageView;

import com.alsavel.instatext.free.R;

class GalleryHolder
{
	ImageView image;
	ImageView checkBox;
	View overlay;

    public GalleryHolder(View vi)
    {
		image=(ImageView) vi.findViewById(R.id.image_in);
		// FIT_XY stretches each image to fill the cell, ignoring aspect ratio.
		image.setScaleType(ImageView.ScaleType.FIT_XY);
		checkBox=(ImageView) vi.findViewById(R.id.cb);
		overlay = vi.findViewById(R.id.overlay);
    }
}
