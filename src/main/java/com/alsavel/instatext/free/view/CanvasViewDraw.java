/*
 * Lets the user draw a freehand stroke with one finger and lays a text string along it.
 * onTouchEvent maps touch down, move and up onto startPath, continuePath and movePathToCurrent.
 * These build a single Path and track the stroke's start point and latest point. onDraw renders
 * the text on that Path only once the stroke has moved away from its start, and the paint setters
 * request a redraw.
 */
package com.alsavel.instatext.free.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CanvasViewDraw extends View {

    private Path path;
    private Paint paint;

    private Bitmap bitmap = null;
    private Canvas canvas;
    private String text;

    /**
     * Start of the current stroke. onDraw compares it with the current point to tell a drag from a
     * tap.
     */
    private float startX, startY;
    /**
     * Last accepted touch point. The path itself ends halfway between this point and the one
     * accepted before it.
     */
    private float currentX, currentY;

    public CanvasViewDraw(Context context) {
        super(context);
        initPaint();
    }

    public CanvasViewDraw(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public CanvasViewDraw(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    private void initPaint() {
        isHardwareAccelerated();
        path = new Path();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#00BCD4"));
        paint.setTextSize(50);
        Typeface type = Typeface.createFromAsset(this.getContext().getAssets(), "fonts/ACaslonPro.ttf");
        paint.setTypeface(type);
        paint.setShadowLayer(15, 0, 0, Color.CYAN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            this.setLayerType(View.LAYER_TYPE_SOFTWARE, paint);
        }
    }

    public void movePathToCurrent() {
        // Adds only a moveTo, so no segment reaches the final touch point and the drawn stroke
        // ends at the last midpoint.
        path.moveTo(currentX, currentY);
    }

    public void setTextSize(float size) {
        paint.setTextSize(size);
        invalidate();
    }

    public void startPath(float x, float y) {
        // Reset discards the previous stroke, so only one stroke exists at a time.
        path.reset();
        path.moveTo(x, y);
        currentX = x;
        currentY = y;
        startX = x;
        startY = y;
    }

    public void setTextColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setTextTypeface(Typeface type) {
        paint.setTypeface(type);
        invalidate();
    }

    /**
     * Minimum travel in pixels along either axis before a point joins the path. Smaller moves are
     * dropped, which smooths out jitter.
     */
    static final float TOUCH_TOLERANCE = 20;

    public void continuePath(float x, float y) {
        float dx = Math.abs(x - currentX);
        float dy = Math.abs(y - currentY);
        if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
            // The previous point is the curve's control point and the midpoint is its end.
            // Example: current (100,100) and touch (130,105) give dx 30, which is at least 20, so
            // the curve goes to (115,102.5) and current becomes (130,105).
            path.quadTo(currentX, currentY, (currentX + x) / 2, (currentY + y) / 2);
            currentX = x;
            currentY = y;
        }
    }

    public void setShadowColor(int color) {
        paint.setShadowLayer(15, 0, 0, color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Before any touch the current point is (0,0), and a tap leaves it equal to the start
        // point; in both cases nothing is drawn.
        if (currentX != 0 || currentY != 0) {
            if (currentX != startX || currentY != startY) {
                if (text != null) {
                    canvas.drawTextOnPath(text, path, 0, 0, paint);
                }
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        // The action is not masked, so second-finger events match no case and only reach the
        // invalidate below.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startPath(x, y);
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                continuePath(x, y);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                movePathToCurrent();
                invalidate();
                break;
        }
        invalidate();

        return true;
    }

    public void setTextDraw(String text) {
        this.text = text;
        invalidate();
    }
}
