/*
 * Grid adapter over a fixed list of shape drawables; each cell is a padded ImageView, reused
 * through a holder kept in its tag.
 */
package com.alsavel.instatext.free.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.alsavel.instatext.free.R;

/**
 * The shapes grid. Cells follow CategoryItemClickListener's positions: 0 free drawing, then
 * CanvasView's paths 1 to 8.
 */
public class CategoryAdapter extends BaseAdapter
{
	private Context context;
	/**
	 * Array order is the position order the grid shows and the click listener reads.
	 */
	int shapeResIds[] = {R.drawable.shape_free, R.drawable.shape_oval, R.drawable.shape_square, R.drawable.shape_star,
			R.drawable.shape_hexagon, R.drawable.shape_pentagon, R.drawable.shape_triangle, R.drawable.shape_cloud,
			R.drawable.shape_blob};

	public CategoryAdapter(Context c)
	{
		context = c;
	}

	public int getCount()
	{
		return shapeResIds.length;
	}

	public Object getItem(int position)
	{
		// The item is the drawable resource id, boxed.
		return Integer.valueOf(shapeResIds[position]);
	}

	public long getItemId(int position)
	{
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		CategoryHolder holder;
		if (convertView == null)
		{
			holder = new CategoryHolder(this);
			holder.image = new ImageView(context);
			// Raw pixels, not dp, so the padding looks smaller on denser screens.
			holder.image.setPadding(8, 8, 8, 8);
			holder.image.setTag(holder);
		} else
		{
			// A recycled cell always came from this method, so its tag holds the holder set above.
			holder = (CategoryHolder) convertView.getTag();
		}
		holder.image.setImageResource(shapeResIds[position]);
		return holder.image;
	}
}
