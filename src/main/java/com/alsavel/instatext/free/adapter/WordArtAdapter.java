/*
 * Grid adapter over the word-art drawables: each cell is an ImageView showing the drawable at its
 * position, and the item is that drawable's resource id. Recycled cells are reused as they are,
 * and only their image changes.
 */
package com.alsavel.instatext.free.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.alsavel.instatext.free.R;

/**
 * The word-art grid. Cell order must match the drawable array in WordArtItemClickListener, which
 * places the sticker at the tapped position.
 */
public class WordArtAdapter extends BaseAdapter
{
	private Context context;
	/**
	 * getCount, getItem and getView all read this one array, so its length, 44 here, is the grid's
	 * size, and an index past it throws.
	 */
	int wordArtResIds[] = {R.drawable.wordart_1, R.drawable.wordart_2, R.drawable.wordart_3, R.drawable.wordart_4,
			R.drawable.wordart_5, R.drawable.wordart_6, R.drawable.wordart_7, R.drawable.wordart_8,
			R.drawable.wordart_9, R.drawable.wordart_10, R.drawable.wordart_11, R.drawable.wordart_12,
			R.drawable.wordart_13, R.drawable.wordart_14, R.drawable.wordart_15, R.drawable.wordart_16,
			R.drawable.wordart_17, R.drawable.wordart_18, R.drawable.wordart_19, R.drawable.wordart_20,
			R.drawable.wordart_21, R.drawable.wordart_22, R.drawable.wordart_23, R.drawable.wordart_24,
			R.drawable.wordart_25, R.drawable.wordart_26, R.drawable.wordart_27, R.drawable.wordart_28,
			R.drawable.wordart_29, R.drawable.wordart_30, R.drawable.wordart_31, R.drawable.wordart_32,
			R.drawable.wordart_33, R.drawable.wordart_34, R.drawable.wordart_35, R.drawable.wordart_36,
			R.drawable.wordart_37, R.drawable.wordart_38, R.drawable.wordart_39, R.drawable.wordart_40,
			R.drawable.wordart_41, R.drawable.wordart_42, R.drawable.wordart_43, R.drawable.wordart_44};

	public WordArtAdapter(Context c)
	{
		context = c;
	}

	public int getCount()
	{
		return wordArtResIds.length;
	}

	public Object getItem(int position)
	{
		return Integer.valueOf(wordArtResIds[position]);
	}

	public long getItemId(int position)
	{
		// Ids are positions, which stay stable as long as the array does not change.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		// Any view the grid recycles was made by this method, so the cast holds; null means a new
		// cell is needed.
		ImageView imageView = (ImageView) convertView;
		if (imageView == null)
		{
			// No size or padding is set, so the cell's size comes from the drawable and the grid.
			imageView = new ImageView(context);
		}
		imageView.setImageResource(wordArtResIds[position]);
		return imageView;
	}
}
