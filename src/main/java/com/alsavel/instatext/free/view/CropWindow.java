/*
 * Holds one crop rectangle in image pixels together with the view's image matrix. getHit maps it
 * to the screen to tell which edges or the body a touch grabs. handleMotion turns drags back into
 * image pixels to move or resize it within the picture. setup must come before drawing, hit tests
 * or motion, since they read what it stores.
 */
package com.alsavel.instatext.free.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

/**
 * One crop rectangle over the picture. It is kept in image pixels and mapped to the view with the
 * image matrix for drawing and hit tests.
 */
public class CropWindow {

    /**
     * The grow values are separate bits, so a corner is two of them ORed, left and top giving 5;
     * MOVE is never combined with them.
     */
    static final int HIT_NONE = 0;
    static final int GROW_LEFT = 1;
    static final int GROW_RIGHT = 2;
    static final int GROW_TOP = 4;
    static final int GROW_BOTTOM = 8;
    static final int MOVE = 16;
    // The smallest side, in image pixels, that resizing may leave.
    private static final float MIN_SIZE = 16F;

    private final View view;
    private Matrix matrix;
    private Rect imageRect;
    private RectF cropRect;
    private boolean fixedAspect;
    private float aspect;
    private boolean active;
    private final Paint paint = new Paint();

    public CropWindow(View view) {
        this.view = view;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3F);
    }

    /**
     * The matrix is kept, not copied, so the window follows the view when it refits the image.
     * The shape is not used: every window is a rectangle.
     */
    public void setup(Matrix matrix, Rect imageRect, RectF cropRect, int shape, boolean fixedAspect) {
        this.matrix = matrix;
        this.imageRect = imageRect;
        this.cropRect = cropRect;
        this.fixedAspect = fixedAspect;
        // Width over height at setup, the ratio a fixed-aspect resize keeps; a 300 by 200 window
        // gives 1.5.
        aspect = cropRect.width() / cropRect.height();
    }

    public void setActive(boolean active) {
        this.active = active;
        view.invalidate();
    }

    /**
     * The crop in image pixels, truncated to whole pixels.
     */
    public Rect getCropRect() {
        return new Rect((int) cropRect.left, (int) cropRect.top, (int) cropRect.right, (int) cropRect.bottom);
    }

    private RectF getScreenRect() {
        RectF rect = new RectF(cropRect);
        matrix.mapRect(rect);
        return rect;
    }

    /**
     * Tells what a touch at the view point x, y grabs: the edges within the slop, MOVE further
     * inside, or HIT_NONE outside.
     */
    int getHit(float x, float y) {
        RectF rect = getScreenRect();
        // 20 dp, so at density 2.0 the slop is 40 px.
        float slop = 20F * view.getResources().getDisplayMetrics().density;
        if (x < rect.left - slop || x > rect.right + slop || y < rect.top - slop || y > rect.bottom + slop)
            return HIT_NONE;
        int hit = 0;
        if (Math.abs(x - rect.left) < slop)
            hit |= GROW_LEFT;
        else if (Math.abs(x - rect.right) < slop)
            hit |= GROW_RIGHT;
        if (Math.abs(y - rect.top) < slop)
            hit |= GROW_TOP;
        else if (Math.abs(y - rect.bottom) < slop)
            hit |= GROW_BOTTOM;
        // Example: with slop 40 and a window from 100 to 500 across, x 120 grabs the left edge, x
        // 300 gives MOVE, and x 50, left of 100 - 40 = 60, gives HIT_NONE.
        return hit == 0 ? MOVE : hit;
    }

    /**
     * Applies a drag of dx, dy view pixels to what getHit returned: MOVE shifts the window, edges
     * grow or shrink it about its centre. The window always stays inside the picture.
     */
    void handleMotion(int hit, float dx, float dy) {
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] delta = {dx, dy};
        // mapVectors ignores the translation, so only the scale applies: at scale 0.5 a 10 px drag
        // becomes 20 image pixels.
        inverse.mapVectors(delta);
        if (hit == MOVE) {
            cropRect.offset(delta[0], delta[1]);
        } else {
            // Dragging the left edge leftwards gives a negative dx and so a positive growth,
            // widening the window.
            float growX = (hit & GROW_LEFT) != 0 ? -delta[0] : (hit & GROW_RIGHT) != 0 ? delta[0] : 0F;
            float growY = (hit & GROW_TOP) != 0 ? -delta[1] : (hit & GROW_BOTTOM) != 0 ? delta[1] : 0F;
            // With a fixed aspect the horizontal drag wins, and the other side follows it.
            if (fixedAspect) {
                if (growX != 0F)
                    growY = growX / aspect;
                else
                    growX = growY * aspect;
            }
            RectF rect = new RectF(cropRect);
            // A negative inset grows each side by growX and growY, so the size changes by twice
            // each about a fixed centre.
            rect.inset(-growX, -growY);
            // A size too small or larger than the picture is not applied.
            if (rect.width() < MIN_SIZE || rect.height() < MIN_SIZE
                    || rect.width() > imageRect.width() || rect.height() > imageRect.height())
                return;
            cropRect.set(rect);
        }
        // Shifts the window back inside the picture.
        cropRect.offset(Math.max(0F, imageRect.left - cropRect.left), Math.max(0F, imageRect.top - cropRect.top));
        // The first offset pushes right or down past the left or top bound, this one left or up
        // past the right or bottom bound. Example: in a picture 0 to 1000 wide, a window from -30
        // to 470 moves to 0 to 500.
        cropRect.offset(Math.min(0F, imageRect.right - cropRect.right), Math.min(0F, imageRect.bottom - cropRect.bottom));
        view.invalidate();
    }

    public void draw(Canvas canvas) {
        paint.setColor(active ? Color.rgb(255, 140, 0) : Color.LTGRAY);
        canvas.drawRect(getScreenRect(), paint);
    }
}
