/*
 * A long press on a grid cell shows the option menu with an animation and lifts the ads container
 * above it. The first long press also switches the gallery and its adapter into delete mode with
 * the pressed image selected.
 */
package com.alsavel.instatext.free;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

class GalleryLongClickListener implements AdapterView.OnItemLongClickListener {
   
    final GalleryActivity activity;
   
    GalleryLongClickListener(GalleryActivity galleryActivity) {
        activity = galleryActivity;
    }

    @Override
    public boolean onItemLongClick(AdapterView adapterview, View view, int position, long id) {
        activity.optionMenu.startAnimation(activity.showBottomAnim);
        activity.optionMenu.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams adsParams = (RelativeLayout.LayoutParams) activity.adsContainer.getLayoutParams();
        // Layout margins are in pixels, so this 104 offset is not scaled by screen density.
        adsParams.bottomMargin = 104;
        activity.adsContainer.setLayoutParams(adsParams);
        activity.imagePaths.get(position).setSelected(activity.imagePaths.get(position).isSelected());
        activity.adapter.notifyDataSetInvalidated();
        // Only the first long press enters delete mode and toggles the pressed item; later long
        // presses in delete mode leave selection as it was.
        if (!activity.deleteMode) {
            activity.deleteMode = true;
            activity.adapter.setDeleteMode(activity.deleteMode);
            activity.imagePaths.get(position).setSelected(!activity.imagePaths.get(position).isSelected());
            Log.d("test:", position + " : " + activity.imagePaths.get(position).isSelected());
            activity.adapter.notifyDataSetInvalidated();
        }
        // Returning true consumes the press, so no ordinary item click follows it.
        return true;
    }
}
