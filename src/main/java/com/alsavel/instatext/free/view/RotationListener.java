/*
 * Adds each rotation step the detector reports to the view's running angle and redraws, so turns
 * accumulate across gestures rather than replacing one another.
 */
package com.alsavel.instatext.free.view;

import com.alsavel.instatext.free.gesture.RotationDetector;

/**
 * Turns the canvas text by each change that the rotation detector reports.
 */
class RotationListener implements RotationDetector.OnRotationListener {
    final CanvasView view;

    RotationListener(CanvasView view) {
        this.view = view;
    }

    @Override
    public void onRotate(float degrees) {
        view.rotation += degrees;
        view.invalidate();
    }
}
