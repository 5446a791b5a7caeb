/*
 * Shows the image's drawable cropped to a circle, optionally ringed by a coloured border with a
 * drop shadow. The constructor reads styled attributes for border width, border colour and shadow.
 * onDraw converts the drawable to a bitmap, scales it to the canvas's smaller side, and paints a
 * border circle with the image circle on top. onDraw also stores that side in size, which the
 * measure methods fall back to when the parent sets no limit.
 */
package com.alsavel.instatext.free.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.alsavel.instatext.free.R;

public class CircularImageView extends ImageView {

    private int borderWidth;
    private int size;
    private Paint borderPaint;
    private Paint bitmapPaint = new Paint();
    private Bitmap bitmap;

    public CircularImageView(Context context) {
        this(context, null);
    }

    public CircularImageView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.circularImageViewStyle);
    }

    public CircularImageView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);

        bitmapPaint.setAntiAlias(true);
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircularImageView,
                defStyle, 0);

        // The border is on by default.
        if (a.getBoolean(R.styleable.CircularImageView_border, true)) {
            // Converts 4dp to pixels, rounded to nearest by adding 0.5 before the int cast. At
            // density 2.625, 10.5 becomes 11.
            int defaultBorderSize = (int) (4 * getContext().getResources().getDisplayMetrics().density + 0.5f);
            setBorderWidth(a.getDimensionPixelOffset(R.styleable.CircularImageView_border_width, defaultBorderSize));
            setBorderColor(a.getColor(R.styleable.CircularImageView_border_color, Color.WHITE));
        }

        // The shadow stays off unless the attribute turns it on.
        if (a.getBoolean(R.styleable.CircularImageView_shadow, false)) {
            addShadow();
        }
        // After recycle the TypedArray must not be read again, so every attribute is read above.
        a.recycle();
    }

    private int measureWidth(int pMeasureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(pMeasureSpec);
        int specSize = MeasureSpec.getSize(pMeasureSpec);

        // EXACTLY and AT_MOST both take the full spec size. UNSPECIFIED falls back to size, which
        // is 0 until the first onDraw.
        if (specMode == MeasureSpec.EXACTLY || specMode == MeasureSpec.AT_MOST) {
            result = specSize;
        } else {
            result = size;
        }
        return result;
    }

    private int measureHeight(int pMeasureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(pMeasureSpec);
        int specSize = MeasureSpec.getSize(pMeasureSpec);

        if (specMode == MeasureSpec.EXACTLY || specMode == MeasureSpec.AT_MOST) {
            result = specSize;
        } else {
            result = size;
        }

        // Height is always 2 pixels larger than the same rule gives for width.
        result += 2;
        return result;
    }

    public Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        } else if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        Bitmap bitmap = Bitmap.createBitmap(
                drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888
        );
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }

    public void addShadow() {
        // The shadow is set on the border paint, so it falls under the border circle: black, blur
        // 4, shifted 2 pixels down.
        setLayerType(LAYER_TYPE_SOFTWARE, borderPaint);
        borderPaint.setShadowLayer(4.0f, 0.0f, 2.0f, Color.BLACK);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // super.onDraw is not called, so ImageView's own drawing is replaced. The conversion and
        // scaling below run on every frame.
        bitmap = toBitmap(getDrawable());

        if (bitmap != null) {
            // The circle fits the top-left square whose side is the smaller of width and height.
            size = canvas.getWidth();
            if (canvas.getHeight() < size) {
                size = canvas.getHeight();
            }

            // Passing false skips filtering when scaling. The CLAMP shader is anchored at the
            // canvas origin, so the square image lines up with the circle centred at size/2.
            Bitmap b = Bitmap.createScaledBitmap(bitmap, size, size, false);
            BitmapShader shader;
            shader = new BitmapShader(b, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            bitmapPaint.setShader(shader);

            // draw the circle using the shader
            int cx = 0 + borderWidth + ((size - (borderWidth * 2)) / 2);
            int cy = 0 + borderWidth + ((size - (borderWidth * 2)) / 2);

            float r_bottom = (size - borderWidth * 2) / 2 + borderWidth - 4.0f;
            canvas.drawCircle(
                    cx,
                    cy,
                    r_bottom,
                    borderPaint);

            float r_top = (size - borderWidth * 2) / 2 - 4.0f;
            // The image circle is drawn after the border circle, so it covers the border's centre
            // and only the ring stays visible.
            canvas.drawCircle(
                    cx,
                    cy,
                    r_top,
                    bitmapPaint);
        }
    }

    @Override
    protected void onMeasure(int pWidthMeasureSpec, int pHeightMeasureSpec) {
        setMeasuredDimension(measureWidth(pWidthMeasureSpec),
                measureHeight(pHeightMeasureSpec));
    }

    public void setBorderColor(int borderColor) {
        if (borderPaint != null) {
            borderPaint.setColor(borderColor);
        }
        invalidate();
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        this.requestLayout();
        this.invalidate();
    }

}
