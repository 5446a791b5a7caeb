/*
 * ImageView in matrix mode whose single Matrix, refitted on every size change, maps the bitmap
 * into the view and is shared with each CropWindow. setBitmapState swaps the picture, centerImage
 * fits it, and onDraw draws the windows over it. onTouchEvent finds the window under a finger and
 * feeds it drag steps. It reads and sets the active window on its hosting CropImageActivity, so it
 * works only inside that activity.
 */
package com.alsavel.instatext.free.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.alsavel.instatext.free.CropImageActivity;
import com.alsavel.instatext.free.util.BitmapState;

import java.util.ArrayList;

/**
 * Shows the picture fitted into the view and the crop windows over it. A touch picks a window
 * or moves and resizes the active one.
 */
public class CropImageView extends ImageView {

    /**
     * Windows added by addCropWindow are drawn in list order, and with several faces the first one
     * hit takes the touch.
     */
    public ArrayList<CropWindow> cropWindows = new ArrayList<>();
    private BitmapState bitmapState;
    private final Matrix imageMatrix = new Matrix();
    /**
     * What ACTION_DOWN grabbed, kept for the moves that follow; HIT_NONE makes those moves do
     * nothing.
     */
    private int motionHit = CropWindow.HIT_NONE;
    private float lastX, lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Matrix mode makes ImageView draw with the matrix set in centerImage instead of its own
        // fitting.
        setScaleType(ScaleType.MATRIX);
    }

    public void setImageBitmap(Bitmap bitmap, boolean reset) {
        setBitmapState(new BitmapState(bitmap), reset);
    }

    /**
     * Shows the state's bitmap; with reset it is fitted and centred afresh.
     */
    public void setBitmapState(BitmapState state, boolean reset) {
        bitmapState = state;
        super.setImageBitmap(state.bitmap);
        if (reset)
            centerImage(true, true);
    }

    /**
     * Scales the bitmap to fit the view and centres it on the axes asked for; the other axes
     * start at 0. Before the first layout the view has no size, so the scale is 0 until
     * onSizeChanged fits it again.
     */
    public void centerImage(boolean horizontal, boolean vertical) {
        Bitmap bitmap = bitmapState.bitmap;
        // Example: a 2000 by 1000 bitmap in a 1080 by 1440 view gives scale min(0.54, 1.44) =
        // 0.54, a 1080 by 540 picture, moved down (1440 - 540) / 2 = 450 to centre it.
        float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        imageMatrix.setScale(scale, scale);
        imageMatrix.postTranslate(horizontal ? (getWidth() - bitmap.getWidth() * scale) / 2F : 0F,
                vertical ? (getHeight() - bitmap.getHeight() * scale) / 2F : 0F);
        setImageMatrix(imageMatrix);
    }

    /**
     * Always the same Matrix object, which centerImage updates in place. The crop windows keep it,
     * so they follow every refit, even when they got it before the view had a size.
     */
    @Override
    public Matrix getImageMatrix() {
        return imageMatrix;
    }

    /**
     * The image matrix's scale; 1.0 before the first centring.
     */
    public float getScale() {
        float[] values = new float[9];
        imageMatrix.getValues(values);
        // centerImage scales both axes alike, so the x scale stands for both.
        return values[Matrix.MSCALE_X];
    }

    public void addCropWindow(CropWindow cropWindow) {
        cropWindows.add(cropWindow);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Every size change recomputes the fit and centring from scratch.
        centerImage(true, true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < cropWindows.size(); i++)
            cropWindows.get(i).draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        CropImageActivity activity = (CropImageActivity) getContext();
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            // With several faces none is active at first; a touch inside a window makes it the
            // active one.
            if (activity.multiFace) {
                for (int i = 0; i < cropWindows.size(); i++) {
                    CropWindow cropWindow = cropWindows.get(i);
                    if (cropWindow.getHit(x, y) != CropWindow.HIT_NONE) {
                        if (activity.cropWindow != null)
                            activity.cropWindow.setActive(false);
                        activity.cropWindow = cropWindow;
                        cropWindow.setActive(true);
                        break;
                    }
                }
            }
            // Without an active window nothing is grabbed, and a touch outside the active window
            // gives HIT_NONE too, so neither moves anything.
            motionHit = activity.cropWindow == null ? CropWindow.HIT_NONE : activity.cropWindow.getHit(x, y);
            lastX = x;
            lastY = y;
            break;
        case MotionEvent.ACTION_MOVE:
            if (motionHit != CropWindow.HIT_NONE) {
                // The step since the last move, in view pixels; CropWindow converts it to image
                // pixels.
                activity.cropWindow.handleMotion(motionHit, x - lastX, y - lastY);
                lastX = x;
                // Updated only while something is grabbed, so the first step after DOWN is
                // measured from the touch-down point.
                lastY = y;
            }
            break;
        }
        return true;
    }
}
