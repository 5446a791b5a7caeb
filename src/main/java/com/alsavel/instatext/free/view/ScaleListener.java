/*
 * Multiplies the view's scale by each pinch step's factor, so steps compound: 1.1 and then 1.1
 * give 1.21. Returning true makes the detector measure the next step from this one.
 */
package com.alsavel.instatext.free.view;

import android.view.ScaleGestureDetector;

/**
 * Scales the canvas text by each pinch step.
 */
class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    final CanvasView view;

    ScaleListener(CanvasView view) {
        this.view = view;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        view.scale *= detector.getScaleFactor();
        view.invalidate();
        return true;
    }
}
