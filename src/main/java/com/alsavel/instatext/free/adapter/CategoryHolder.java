/*
 * Holds the image view of a CategoryAdapter row, with a reference back to that adapter.
 */
package com.alsavel.instatext.free.adapter;

import android.widget.ImageView;

class CategoryHolder
{
	ImageView image;
	final CategoryAdapter adapter;

	CategoryHolder(CategoryAdapter adapter)
	{
		super();
		this.adapter = adapter;
	}
}
