/*
 * Draws a text string laid along one of nine preset outlines and lets the user drag the result
 * with one finger, while scale and rotation gesture detectors read the same touch stream. The
 * constructor builds the shared paint and the list of outlines. selectPath picks the outline that
 * onDraw follows, and the setters change the paint and request a redraw. onTouch passes every
 * event to both detectors first, then tracks a single active pointer to add up translateX and
 * translateY. onDraw applies the translation, then scale and rotation about a fixed pivot, to the
 * current outline and text.
 */
package com.alsavel.instatext.free.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.alsavel.instatext.free.gesture.RotationDetector;

import java.util.ArrayList;

public class CanvasView extends View implements View.OnTouchListener {

    /**
     * Outline the text follows. It starts as a fresh empty Path, so no text shows until selectPath
     * picks a non-empty entry.
     */
    private Path path;
    private Paint paint;
    private String text;
    Context context;

    private Bitmap bitmap = null;
    /**
     * Callers of selectPath depend on this order: 0 empty, 1 oval, 2 square, 3 star, 4 hexagon, 5
     * pentagon, 6 triangle, 7 cloud, 8 blob. The capacity of 9 matches that count.
     */
    ArrayList<Path> paths = new ArrayList<>(9);
    /**
     * Starts false for every new instance, so the constructor's block below runs each time and
     * then sets it.
     */
    boolean initialized = false;
    /**
     * Scale factor and rotation in degrees that onDraw applies about the pivot (400,600). They are
     * package-visible and are not changed anywhere in this class's own code.
     */
    float scale = 1.0f;
    float rotation = 0.0f;
    /**
     * Drag offset in screen pixels. It starts at 3,3 and grows by each finger movement delta in
     * onTouch.
     */
    private float translateX = 3;
    private float translateY = 3;
    /**
     * Last position of the active pointer. Each move's delta is measured from it.
     */
    private float lastX;
    private float lastY;
    /**
     * Stored as a pointer id rather than an index, because a pointer's index can shift as other
     * fingers go down or up. INVALID_POINTER_ID means no finger is tracked.
     */
    private int activePointerId = MotionEvent.INVALID_POINTER_ID;
    private Canvas bitmapCanvas;
    private ScaleGestureDetector scaleDetector;
    private RotationDetector rotationDetector;

    public CanvasView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setFocusable(true);
        setFocusableInTouchMode(true);

        this.setOnTouchListener(this);

        path = new Path();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#00BCD4"));
        paint.setTextSize(50);
        Typeface type = Typeface.createFromAsset(this.getContext().getAssets(), "fonts/ACaslonPro.ttf");
        paint.setTypeface(type);
        paint.setShadowLayer(15, 0, 0, Color.CYAN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // setLayerType exists only from Honeycomb. The view renders through a software layer
            // using this paint.
            this.setLayerType(View.LAYER_TYPE_SOFTWARE, paint);
        }


        if (!initialized) {
            //Empty path
            Path empty = new Path();
            paths.add(empty);

            Path oval = new Path();
            // The oval fills the box (200,300)-(600,700), and the other shapes sit in roughly the
            // same box. All coordinates are fixed pixels that do not depend on the view's size.
            oval.addOval(new RectF(200, 300, 600, 700), Path.Direction.CW);
            paths.add(oval);

            Path square = new Path();
            // Text starts at a path's first point and follows the order of its points. The square
            // runs clockwise from its top-left corner, so text begins on the top edge reading left
            // to right. Most other shapes start at (400,300), the top centre.
            square.moveTo(200, 300);
            square.lineTo(600, 300);
            square.lineTo(600, 700);
            square.lineTo(200, 700);
            square.lineTo(200, 300);
            square.getFillType();
            paths.add(square);

            Path star = new Path();
            star.moveTo(400, 300);
            star.lineTo(450, 450);
            star.lineTo(600, 470);
            star.lineTo(500, 550);
            star.lineTo(550, 700);
            star.lineTo(400, 600);
            star.lineTo(250, 700);
            star.lineTo(300, 550);
            star.lineTo(200, 470);
            star.lineTo(350, 450);
            star.lineTo(400, 300);
            paths.add(star);

            //Hexagon
            Path hexagon = new Path();
            hexagon.moveTo(400, 300);
            hexagon.lineTo(580, 400);
            hexagon.lineTo(580, 600);
            hexagon.lineTo(400, 700);
            hexagon.lineTo(220, 600);
            hexagon.lineTo(220, 400);
            hexagon.lineTo(400, 300);
            paths.add(hexagon);

            //Pentagon
            Path pentagon = new Path();
            pentagon.moveTo(400, 300);
            pentagon.lineTo(600, 500);
            pentagon.lineTo(500, 700);
            pentagon.lineTo(300, 700);
            pentagon.lineTo(200, 500);
            pentagon.lineTo(400, 300);
            paths.add(pentagon);

            //triangle
            Path triangle = new Path();
            triangle.moveTo(400, 300);
            triangle.lineTo(600, 600);
            triangle.lineTo(200, 600);
            triangle.lineTo(400, 300);
            paths.add(triangle);

            //Cloud
            Path cloud = new Path();
            cloud.moveTo(340, 350);
            cloud.quadTo(400, 250, 460, 350);
            cloud.quadTo(575, 325, 550, 440);
            cloud.quadTo(650, 500, 550, 560);
            cloud.quadTo(575, 675, 460, 650);
            cloud.quadTo(400, 750, 340, 650);
            cloud.quadTo(225, 675, 250, 560);
            cloud.quadTo(150, 500, 250, 440);
            cloud.quadTo(225, 325, 340, 350);
            paths.add(cloud);


            //Blob
            Path blob = new Path();
            blob.moveTo(400, 400);
            blob.cubicTo(460, 350, 500, 320, 580, 400);
            blob.cubicTo(600, 450, 630, 500, 580, 550);
            blob.cubicTo(550, 590, 500, 620, 400, 700);
            blob.cubicTo(300, 620, 250, 590, 220, 550);
            blob.cubicTo(170, 500, 200, 450, 220, 400);
            blob.cubicTo(300, 320, 340, 350, 400, 400);
            paths.add(blob);

            initialized = true;
        }

        // Each listener is given this view.
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener(this));
        rotationDetector = new RotationDetector(context, new RotationListener(this));
    }


    public void setTextSize(float size) {
        paint.setTextSize(size);
        invalidate();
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
     * An index past the last entry leaves the current outline in place; for example, 9 with nine
     * entries. The view redraws either way.
     */
    public void selectPath(int ind) {
        if (paths.size() - 1 >= ind) {
            path = paths.get(ind);
        }

        invalidate();
    }

    public void setShadowColor(int color) {
        // Blur radius 15 with zero offset gives an even glow around the glyphs. Only the colour
        // changes from the cyan set in the constructor.
        paint.setShadowLayer(15, 0, 0, color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //Translate
        canvas.save();
        // Canvas transforms apply to points in reverse call order: each point is rotated, then
        // scaled about (400,600), then translated. A 30-pixel drag therefore moves the text 30
        // screen pixels whatever the scale.
        canvas.translate(translateX, translateY);

        //Scale
        canvas.scale(scale, scale, 400, 600);

        //Rotate
        canvas.rotate(rotation, 400, 600);

        //Draw text :)
        if (text != null) {
            // Zero horizontal and vertical offsets put the first glyph at the path's start, with
            // the baseline on the outline.
            canvas.drawTextOnPath(text, path, 0, 0, paint);
        }

        // Restoring the state saved before translate keeps these transforms from carrying over to
        // later drawing on the same canvas.
        canvas.restore();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // ARGB_8888 uses 4 bytes per pixel, so a 1080x1920 view allocates about 8.3 MB. A new
        // bitmap is made on every size change.
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmapCanvas = new Canvas(bitmap);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        //Scale and Rotate view
        scaleDetector.onTouchEvent(event);
        // Both detectors see every event before the switch, so pinch and twist gestures are
        // tracked even while the drag code below runs.
        rotationDetector.onTouchEvent(event);

        // Masking strips the pointer-index bits, so a second finger lifting matches
        // ACTION_POINTER_UP.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                final float x = event.getX();
                final float y = event.getY();

                lastX = x;
                lastY = y;
                // The first finger down becomes the active pointer.
                activePointerId = event.getPointerId(0);
                break;

            case MotionEvent.ACTION_MOVE:
                // Find the index of the active pointer and fetch its position
                final int pointerIndex = event.findPointerIndex(activePointerId);
                final float rawX = event.getX(pointerIndex);
                final float rawY = event.getY(pointerIndex);

                // While a pinch is in progress the drag is skipped, so scaling fingers don't also
                // move the text. lastX and lastY are still updated below, so nothing jumps when
                // the pinch ends. Example: last (100,100) and now (130,90) add +30 to translateX
                // and -10 to translateY.
                if (!scaleDetector.isInProgress()) {
                    final float deltaX = rawX - lastX;
                    final float deltaY = rawY - lastY;
                    translateX += deltaX;
                    translateY += deltaY;

                    invalidate();
                }

                lastX = rawX;
                lastY = rawY;
                break;

            case MotionEvent.ACTION_UP:
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                break;

            case MotionEvent.ACTION_CANCEL:
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                break;

            case MotionEvent.ACTION_POINTER_UP: {
                // Index of the finger leaving, taken from the action's index bits.
                final int upPointerIndex = (event.getAction() &
                        MotionEvent.ACTION_POINTER_INDEX_MASK) >>
                        MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                final int pointerId = event.getPointerId(upPointerIndex);
                if (pointerId == activePointerId) {
                    // This was our active pointer going up. Choose a new
                    // active pointer and adjust accordingly.
                    final int newPointerIndex = upPointerIndex == 0 ? 1 : 0;
                    lastX = event.getX(newPointerIndex);
                    lastY = event.getY(newPointerIndex);
                    activePointerId = event.getPointerId(newPointerIndex);
                }
                break;
            }
        }

        // Returning true claims the gesture, so later MOVE and UP events keep arriving.
        return true;
    }

    public void setPaint(Paint mPaint) {
        // Unlike the other setters this does not call invalidate, and the layer paint set in the
        // constructor stays as it was.
        this.paint = mPaint;
    }


    public void setText(String text) {
        this.text = text;
        invalidate();
    }
}
