/*
 * Static bitmap helpers. rotate and flip build a Matrix and let Bitmap.createBitmap apply it to
 * the whole source, returning a new bitmap. getDisplay and dpToPx read the screen through a
 * context.
 */
package com.alsavel.instatext.free.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.Display;
import android.view.WindowManager;

public class BitmapRotator {

    /**
     * Returns a new bitmap turned clockwise by the given degrees; a quarter turn swaps width and
     * height.
     */
    public static Bitmap rotate(Bitmap bitmap, float degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // Filtering is on, since turns other than quarter turns resample pixels.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Returns a new mirrored bitmap: mode 1 flips it horizontally, mode 2 vertically.
     */
    public static Bitmap flip(Bitmap bitmap, int mode) {
        Matrix matrix = new Matrix();
        // Any mode other than 1 or 2 scales by 1 on both axes and returns an unmirrored copy.
        matrix.preScale(mode == 1 ? -1F : 1F, mode == 2 ? -1F : 1F);
        // A mirror maps pixels one to one, so no filtering is needed.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
    }

    public static Display getDisplay(Context context) {
        return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    }

    /**
     * Converts dp to pixels, rounded; at density 2.0, 25 dp is 50 px.
     */
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
