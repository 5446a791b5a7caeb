/*
 * Turns touch events into rotation steps. A second finger going down sets the starting angle of
 * the line between pointers 0 and 1. Each move then reports the signed change since the previous
 * move, and lifting a finger or a cancel stops the gesture.
 */
package com.alsavel.instatext.free.gesture;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Follows the line between the first two fingers and reports how far it turned since the last
 * move, in degrees. Screen y points down, so a positive change is a clockwise turn, the same
 * direction as Canvas.rotate.
 */
public class RotationDetector {

    public interface OnRotationListener {
        void onRotate(float degrees);
    }

    private final OnRotationListener listener;
    private float lastAngle;
    private boolean rotating = false;

    public RotationDetector(Context context, OnRotationListener listener) {
        this.listener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                // A new finger starts a new baseline, so the line does not jump.
                lastAngle = angle(event);
                rotating = true;
                break;

            case MotionEvent.ACTION_MOVE:
                if (rotating) {
                    float angle = angle(event);
                    float change = angle - lastAngle;
                    // atan2 wraps at +-180, so the shorter way round is taken.
                    if (change > 180) {
                        // Example: lastAngle 170 and a new angle of -170 give -340, corrected to
                        // +20, a small clockwise turn across the seam.
                        change -= 360;
                    } else if (change < -180) {
                        change += 360;
                    }
                    lastAngle = angle;
                    listener.onRotate(change);
                }
                break;

            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting any finger, even a third while two stay down, ends the gesture until
                // another finger comes down.
                rotating = false;
                break;
        }
        return true;
    }

    private static float angle(MotionEvent event) {
        // Pointer indices 0 and 1 are read, so this runs only once a second finger is down; dy
        // comes first, as atan2 expects.
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }
}
