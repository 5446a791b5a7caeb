/*
 * On every touch event, copies the activity's selected colour into tempTextColor and applies it as
 * text colour on both canvases, leaving the event unconsumed.
 */
package com.alsavel.instatext.free;

import android.view.MotionEvent;
import android.view.View;

class TouchRefreshListener implements View.OnTouchListener {
   
    final MainActivity activity;
   
    TouchRefreshListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.tempTextColor = activity.getSelectedColor();
        activity.drawCanvas.setTextColor(activity.tempTextColor);
        activity.signatureCanvas.setTextColor(activity.tempTextColor);
        return false;
    }
}
