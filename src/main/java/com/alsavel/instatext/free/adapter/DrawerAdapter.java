/*
 * Supplies a drawer list of eight icon rows, each sized so that all eight share the display
 * height. getView inflates a row, lets DrawerHolder set its height and find the icon, then sets
 * that position's icon.
 */
package com.alsavel.instatext.free.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.alsavel.instatext.free.R;
import com.alsavel.instatext.free.util.BitmapRotator;

public class DrawerAdapter extends BaseAdapter
{

	private Context context;
    /**
     * Array order is the row order, and the length sets getCount.
     */
    int iconResIds[] = {R.drawable.close,R.drawable.creat_new,R.drawable.text,R.drawable.shapes,R.drawable.setting,R.drawable.wordart,R.drawable.filters,R.drawable.galerry};
	int itemHeight;
    public DrawerAdapter(Context c)
    {
		context = c;
        // Takes the display height, subtracts dpToPx(7) (one less than the icon count) and
        // dpToPx(25), and splits the rest evenly among eight rows. The divisor 8 is a literal and
        // is not derived from iconResIds.
        itemHeight = (BitmapRotator.getDisplay(context).getHeight() - BitmapRotator.dpToPx(context, iconResIds.length-1) - BitmapRotator.dpToPx(context, 25)) / 8;
    }

    public int getCount()
    {
        return iconResIds.length;
    }

    public Object getItem(int position)
    {
        // Boxes the drawable resource id at that position.
        return Integer.valueOf(iconResIds[position]);
    }

    public long getItemId(int position)
    {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        // a fresh row is always inflated; convertView is never reused
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.row, parent, false);
        DrawerHolder holder = new DrawerHolder(this, view);
        view.setTag(holder);
        holder.icon.setImageResource(iconResIds[position]);
        return view;
    }
}
