/*
 * Sets a drawer row's container height to the adapter's precomputed itemHeight and keeps the row's
 * icon view for the adapter to fill.
 */
package com.alsavel.instatext.free.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alsavel.instatext.free.R;

class DrawerHolder
{
	ImageView icon;
    final DrawerAdapter adapter;
    
    public DrawerHolder(DrawerAdapter adapter, View vi)
    {
    	this.adapter = adapter;
        RelativeLayout container = (RelativeLayout)vi.findViewById(R.id.menu_item_container);
        container.getLayoutParams().height = adapter.itemHeight;
        icon = (ImageView)container.findViewById(R.id.imageView);
    }
}
