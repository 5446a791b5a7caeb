/*
 * Runs on the first global layout of glViewBox, once the box has its real size, and unregisters
 * itself so it does not run again. It loads the background drawable, records the box's
 * measurements and their ratio on the activity, then calls updateGlLayout.
 */
package com.alsavel.instatext.free;

import android.annotation.TargetApi;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;
import android.view.ViewTreeObserver;

class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {
   
    final MainActivity activity;
   
    LayoutReadyListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onGlobalLayout() {
        // Removes itself first, so this setup runs only on the first layout pass. Below Jelly Bean
        // only the older method name exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            activity.glViewBox.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        else
            activity.glViewBox.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        activity.backgroundBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.background);
        // viewWidth takes the box's height and viewMaxWidth its width, so aspectRatio is height
        // over width; 1920 high by 1080 wide gives about 1.78. The float cast avoids integer
        // division, which would give 1.
        activity.viewWidth = activity.glViewBox.getHeight();
        activity.viewMaxWidth = activity.glViewBox.getWidth();
        Log.d("LAYOUT", "boxHeigth: " + activity.viewWidth + " boxWidth: " + activity.viewMaxWidth);
        activity.aspectRatio = (float) activity.viewWidth / activity.viewMaxWidth;
        activity.updateGlLayout();
    }
}
