/*
 * On every touch, applies the colour picker's colour to the current item's text. It then moves
 * currentItem to the last sticker, or leaves it unchanged when stickers is empty.
 */
package com.alsavel.instatext.free;

import android.view.MotionEvent;
import android.view.View;

class ColorPickTouchListener implements View.OnTouchListener {
   
    final MainActivity activity;
   
    ColorPickTouchListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.currentItem.setTextColor(activity.wordArtColorPicker.getColor());
        for (int i = 0; i<activity.stickers.size(); i++) {
            activity.currentItem = activity.stickers.get(i);
        }
        // Returning false leaves the event unconsumed, so the touched view still handles it.
        return false;
    }
}
