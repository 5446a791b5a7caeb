/*
 * A composite view that shows a drawable image with a push handle and a delete button stacked on
 * its bottom-right corner. The three-argument constructor inflates the layout, finds the three
 * image views and attaches touch listeners, so that dragging the image moves all three. The first
 * onMeasure that finds layout params positions everything once through measureLayout and
 * applyLayout. Public methods switch which button is visible, tint the image, and forward a delete
 * click to the DeleteListener.
 */
package com.alsavel.instatext.free.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alsavel.instatext.free.MainActivity;
import com.alsavel.instatext.free.R;

public class WordArtView extends LinearLayout implements View.OnClickListener {
    private float density;
    private View contentView;
    MainActivity activity;

    private float viewHeight, viewWidth;
    private float pushWidth, deleteWidth;
    private float pushHeight, deleteHeight;
    private Drawable viewBackground, pushBackground, deleteBackground;
    private ImageView imageView;
    private ImageView deleteButton;
    private ImageView pushButton;
    private boolean centered = true;
    private int leftPosition = 0;
    private int topPosition = 0;
    private DeleteListener deleteListener;
    private boolean layoutApplied = false;
    private Animation bounceAnimation;

    /**
     * Calls the three-argument constructor first, which inflates the views and attaches listeners;
     * the sizes and drawables set afterwards are only read later by applyLayout at the first
     * measure, and are raw pixel counts written straight into layout params.
     */
    public WordArtView(Context context, int drawable, DeleteListener l) {
        this(context, null, 0);
        deleteListener = l;
        this.viewWidth = 300;
        this.viewHeight = 300;
        this.pushBackground = context.getResources().getDrawable(R.drawable.push_btn);
        this.deleteBackground = context.getResources().getDrawable(R.drawable.delete);
        this.pushWidth = 70;
        this.pushHeight = 70;
        this.deleteWidth = 70;
        this.deleteHeight = 70;
        this.bounceAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.bonue_top);
        this.imageView.invalidate();
        this.imageView.setImageResource(drawable);
        // Starts in the push state: delete hidden, push handle visible.
        hideDeleteButton();
    }

    public WordArtView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.density = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, context.getResources().getDisplayMetrics());
        this.contentView = View.inflate(context, R.layout.wordart_view, null);
        this.activity = new MainActivity();

        addView(contentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        this.deleteButton = (ImageView) this.contentView.findViewById(R.id.push_delete);
        this.pushButton = (ImageView) this.contentView.findViewById(R.id.push_view);
        this.imageView = (ImageView) this.contentView.findViewById(R.id.view);
        // The image's move listener is given both buttons so they follow it; the push handle's
        // listener receives the image and the delete button.
        this.pushButton.setOnTouchListener(new ResizeTouchListener(this.imageView, this.deleteButton));
        this.imageView.setOnTouchListener(new MoveTouchListener(this.pushButton, this.deleteButton));
        this.deleteButton.setOnClickListener(this);
    }

    // Places the image (centered or at the stored position) and puts the push and delete
    // buttons, which share one set of layout params, on its bottom-right corner.
    private void applyLayout(int containerWidth, int containerHeight) {
        if (this.viewBackground != null) {
            this.imageView.setBackgroundDrawable(this.viewBackground);
        }
        if (this.pushBackground != null) {
            this.pushButton.setBackgroundDrawable(this.pushBackground);
        }
        if (this.deleteBackground != null) {
            this.deleteButton.setBackgroundDrawable(this.deleteBackground);
        }
        // The cast assumes the inflated layout places the image in a FrameLayout.
        FrameLayout.LayoutParams wordArtParams = (FrameLayout.LayoutParams) this.imageView.getLayoutParams();
        wordArtParams.width = (int) this.viewWidth;
        wordArtParams.height = (int) this.viewHeight;
        int posX = 0;
        int posY = 0;
        if (this.centered) {
            // Example: a 1080x1920 container and a 300x300 image give margins (390, 810).
            posX = (containerWidth / 2) - (wordArtParams.width / 2);
            posY = (containerHeight / 2) - (wordArtParams.height / 2);
        } else {
            // Zero or negative stored positions fall back to 0.
            if (this.leftPosition > 0)
                posX = this.leftPosition;
            if (this.topPosition > 0)
                posY = this.topPosition;
        }
        wordArtParams.leftMargin = posX;
        wordArtParams.topMargin = posY;
        this.imageView.setLayoutParams(wordArtParams);

        FrameLayout.LayoutParams pushParam = (FrameLayout.LayoutParams) this.pushButton.getLayoutParams();
        pushParam.width = (int) this.pushWidth;
        pushParam.height = (int) this.pushHeight;
        // The handle's center lands on the image's bottom-right corner: with left margin 390,
        // width 300 and a 70-pixel handle the margin is 390+300-35=655.
        pushParam.leftMargin = (int) (wordArtParams.leftMargin + this.viewWidth - this.pushWidth / 2.0f);
        pushParam.topMargin = (int) (wordArtParams.topMargin + this.viewHeight - this.pushHeight / 2.0f);
        this.pushButton.setLayoutParams(pushParam);
        // Delete reuses the push handle's params object, so both sit at the same spot and a later
        // change to that one object moves both.
        this.deleteButton.setLayoutParams(pushParam);
    }

    private void measureLayout(int widthMeasureSpec, int heightMeasureSpec) {
        // The flag makes this run once, so later measure passes, such as those after a drag
        // changes margins, do not snap the image back.
        if (getLayoutParams() != null && !this.layoutApplied) {
            System.out.println("AAAAAAAAAAAAAAAAAAA setParamsForView");
            this.layoutApplied = true;
            // Only MATCH_PARENT is replaced by the measured spec size; any other value, including
            // WRAP_CONTENT's negative constant, is passed as given.
            applyLayout((getLayoutParams().width != LayoutParams.MATCH_PARENT) ? getLayoutParams().width : MeasureSpec.getSize(widthMeasureSpec), (getLayoutParams().height != LayoutParams.MATCH_PARENT) ? getLayoutParams().height : MeasureSpec.getSize(heightMeasureSpec));
        }
    }

    /**
     * GONE removes both handles from layout; the show methods bring them back, but nothing here
     * makes the image clickable again.
     */
    public void confirm() {
        this.deleteButton.setVisibility(View.GONE);
        this.pushButton.setVisibility(View.GONE);
        this.imageView.setClickable(false);
    }

    public void setTextColor(int color) {
        // MULTIPLY scales each channel of the image by the color's, so white areas take the color
        // exactly and black stays black; for example red over mid-gray (128) gives (128,0,0).
        this.imageView.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        this.invalidate();
    }

    public void hideDeleteButton() {
        this.deleteButton.setVisibility(View.GONE);
    }
    public void hidePushButton() {
        this.pushButton.setVisibility(View.GONE);
    }


    public void showDeleteButton() {
        this.deleteButton.setVisibility(View.VISIBLE);
    }

    public void showPushButton() {
        this.pushButton.setVisibility(View.VISIBLE);
    }

    /**
     * Because both buttons share one position, swapping visibility leaves exactly one handle
     * showing at the corner.
     */
    public void enterDeleteMode() {
        showDeleteButton();
        hidePushButton();
    }

    public void exitDeleteMode() {
        hideDeleteButton();
        showPushButton();
    }

    public void startDeleteAnimation() {
        this.deleteButton.startAnimation(this.bounceAnimation);
    }

    public void stopDeleteAnimation() {
        this.deleteButton.clearAnimation();
    }

    @Override
    public void onClick(View v) {
        // Only the delete button registers this view as its click listener; the id check still
        // keeps clicks from any other source from deleting.
        if (v.getId() == R.id.push_delete && this.deleteListener != null) {
            deleteListener.onDelete(this);
            return;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs after super so this view's own measurement is done; measureLayout reads the raw
        // specs and acts only on the first pass that has layout params.
        measureLayout(widthMeasureSpec, heightMeasureSpec);
    }
}
