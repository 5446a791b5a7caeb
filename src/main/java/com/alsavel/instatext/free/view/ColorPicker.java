/*
 * Draws a hue and brightness spectrum into a bitmap sized to the view. Touches are read back
 * through the same colorAt formula, so the picked colour matches the pixel shown. The choice stays
 * in color for callers to read.
 */
package com.alsavel.instatext.free.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A colour spectrum: the hue runs across the width, and down the height each hue goes from white
 * through the full colour to black. A touch picks the colour under the finger.
 */
public class ColorPicker extends View {

    private int color = Color.WHITE;
    private Bitmap spectrum;

    public ColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    /**
     * The colour drawn at (x, y). A finger moved past an edge takes the colour on that edge.
     */
    private int colorAt(float x, float y) {
        // Both coordinates become fractions from 0 to 1; across sets the hue from 0 to 360.
        float across = Math.max(0, Math.min(1, x / getWidth()));
        float down = Math.max(0, Math.min(1, y / getHeight()));
        float[] hsv = {360 * across, 1, 1};
        if (down < 0.5f) {
            // Upper half: white to the full colour.
            hsv[1] = down * 2;
        } else {
            // Lower half: the full colour to black.
            hsv[2] = 2 - down * 2;
        }
        // Example: in a 360 by 400 view, x 90 and y 100 give hue 90, saturation 0.5 and value 1, a
        // pale colour; y 300 gives value 0.5, a dark one; y 200 gives the full colour.
        return Color.HSVToColor(hsv);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A collapsed view has nothing to show, and a bitmap cannot be empty.
        if (w == 0 || h == 0) {
            spectrum = null;
            return;
        }
        // One colorAt call per pixel, so the cost grows with the view's area and is paid on every
        // size change.
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                pixels[y * w + x] = colorAt(x, y);
            }
        }
        spectrum = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (spectrum != null) {
            canvas.drawBitmap(spectrum, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getAction is compared whole, so pointer actions of a second finger go to the superclass.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                color = colorAt(event.getX(), event.getY());
                return true;
        }
        return super.onTouchEvent(event);
    }
}
