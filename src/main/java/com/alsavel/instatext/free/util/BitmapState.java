/*
 * An immutable holder for one bitmap, so a change of picture means a new state, as the flip
 * listeners build.
 */
package com.alsavel.instatext.free.util;

import android.graphics.Bitmap;

/**
 * A bitmap handed to the crop view.
 */
public class BitmapState {

    public final Bitmap bitmap;

    public BitmapState(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
