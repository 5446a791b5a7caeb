package com.alsavel.instatext.free.util;

import android.graphics.Bitmap;

/**
 * A bitmap with the rotation it is shown at, in degrees.
 */
public class BitmapState {

    public final Bitmap bitmap;
    public int rotation;

    public BitmapState(Bitmap bitmap) {
        this.bitmap = bitmap;
        rotation = 0;
    }
}
