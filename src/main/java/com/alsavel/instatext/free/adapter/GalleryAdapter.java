/*
 * Shows gallery images in a grid, loading each file path through Universal Image Loader. In delete
 * mode it marks each cell as selected or not. The constructor configures and initialises the
 * ImageLoader singleton. getView reuses a tagged GalleryHolder for a recycled cell and resets the
 * image, check mark and overlay every time. setDeleteMode only changes the flag, so the grid has
 * to be redrawn elsewhere for the change to show.
 */
package com.alsavel.instatext.free.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.alsavel.instatext.free.R;
import com.alsavel.instatext.free.model.GalleryItem;

import java.util.ArrayList;

public class GalleryAdapter extends BaseAdapter {

    private Activity activity;
    private ArrayList<GalleryItem> items;
    /**
     * Static, so every instance shares it; each constructor call replaces it with the inflater
     * from its own activity.
     */
    private static LayoutInflater inflater = null;
    private ImageLoaderConfiguration configuration;
    private DisplayImageOptions options;
    private ImageLoader loader;
    private Context context;
    private boolean selectionMode;

    public GalleryAdapter(Activity a, ArrayList<GalleryItem> items, Context context) {
    	selectionMode = false;
        activity = a;
        this.context = context;
        this.items = items;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The LIFO queue loads the most recently requested cells first, so cells just scrolled
        // into view go ahead of earlier requests. Multiple sizes of one image are not kept in
        // memory together.
        configuration = new ImageLoaderConfiguration.Builder(context)
			        .threadPriority(3)
			         .denyCacheImageMultipleSizesInMemory()
		.diskCacheFileNameGenerator(new Md5FileNameGenerator())
		.tasksProcessingOrder(QueueProcessingType.LIFO)
		.build();

        // RGB_565 uses two bytes per pixel with no alpha, and power-of-two sampling decodes a
        // reduced image when the view is smaller.
        options = new DisplayImageOptions.Builder()
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.considerExifParams(true)
		.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();
        loader = ImageLoader.getInstance();
        // init acts on the process-wide singleton returned by getInstance.
        loader.init(configuration);
    }
    
    public void setDeleteMode(boolean selection) {
    	selectionMode = selection;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi=convertView;
        final GalleryItem item = items.get(position);
        GalleryHolder holder;
        if(convertView==null) {
            vi = inflater.inflate(R.layout.gridview_item, null);
            holder = new GalleryHolder(vi);
            vi.setTag(holder);
        } else holder = (GalleryHolder)vi.getTag();
    	// The path is turned into a file URI for the loader, which fills holder.image
    	// asynchronously.
    	loader.displayImage("file:///"+item.getPath(), holder.image, options);
    	// Both views are set in every branch, so a recycled cell never keeps the state of the item
    	// it showed before.
    	if(selectionMode) {
    		holder.checkBox.setVisibility(View.VISIBLE);
    		if(item.isSelected()) {
	    		holder.checkBox.setImageResource(R.drawable.check);
	    		holder.overlay.setVisibility(View.GONE);
    		} else {
	    		// Resource 0 clears the check mark, and the visible overlay marks an unselected
	    		// cell.
	    		holder.checkBox.setImageResource(0);
	    		holder.overlay.setVisibility(View.VISIBLE);
    		}
    	} else {
    		holder.checkBox.setVisibility(View.GONE);
    		holder.overlay.setVisibility(View.GONE);
    	}
        return vi;
    }
}
