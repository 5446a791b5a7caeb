/*
 * Resizes an image view by dragging a handle on its bottom-right corner, and keeps a second button
 * centred on that corner as well. A press records the raw pointer position and the image's current
 * layout size. Each move sets the width and height to that size plus the pointer's offset, then
 * centres both buttons on the new corner by setting their margins. The three layout param objects
 * are fetched on the first press and reused by every later gesture.
 */
package com.alsavel.instatext.free.view;

import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Set on the push button. Uses raw screen coordinates, like MoveTouchListener, because the button
 * moves under the finger while it is dragged.
 */
class ResizeTouchListener implements View.OnTouchListener {

	/**
	 * The image's width and height at the last press, the base to which each move adds its offset.
	 */
	int startWidth;
	int startHeight;
	/**
	 * Raw position of the last press; each move measures its offset from it.
	 */
	Point startPoint;
	/**
	 * Fetched once, then changed in place and reapplied, so the same objects serve every later
	 * gesture.
	 */
	FrameLayout.LayoutParams imageParams;
	FrameLayout.LayoutParams pushParams;
	FrameLayout.LayoutParams deleteParams;
	private View image;
	private View deleteButton;

	ResizeTouchListener(View image, View deleteButton) {
		this.image = image;
		this.deleteButton = deleteButton;
	}

	/**
	 * Casting the raw float coordinates to int drops their fractions.
	 */
	private Point toPoint(MotionEvent motion) {
		return new Point((int) motion.getRawX(), (int) motion.getRawY());
	}

	// Resizes the image by the drag and keeps the touched push button and the delete button on
	// its bottom-right corner.
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Masking strips the pointer index bits, so a second finger's down or up matches neither
		// case and changes nothing.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				if (this.imageParams == null) {
					this.imageParams = (FrameLayout.LayoutParams) image.getLayoutParams();
				}
				if (this.pushParams == null) {
					this.pushParams = (FrameLayout.LayoutParams) v.getLayoutParams();
				}
				if (this.deleteParams == null) {
					this.deleteParams = (FrameLayout.LayoutParams) deleteButton.getLayoutParams();
				}
				// The size is read on every press, so each drag adds its offset to the last size.
				this.startPoint = toPoint(event);
				this.startWidth = this.imageParams.width;
				this.startHeight = this.imageParams.height;
				break;
			case MotionEvent.ACTION_MOVE:
				// Example: a 300 px image and a 50 px drag give 350, and a 70 px button then sits
				// at 390 + 350 - 35 = 705.
				Point newPoint = toPoint(event);
				float dx = newPoint.x - this.startPoint.x;
				float dy = newPoint.y - this.startPoint.y;
				this.imageParams.width = (int) (this.startWidth + dx);
				this.imageParams.height = (int) (this.startHeight + dy);
				this.image.setLayoutParams(this.imageParams);
				// Image margin plus new size minus half the button's size puts the button's centre
				// on the image's bottom-right corner.
				this.pushParams.leftMargin = (int) (this.imageParams.leftMargin + this.imageParams.width - this.pushParams.width / 2.0f);
				this.pushParams.topMargin = (int) (this.imageParams.topMargin + this.imageParams.height - this.pushParams.height / 2.0f);
				v.setLayoutParams(this.pushParams);
				this.deleteParams.leftMargin = (int) (this.imageParams.leftMargin + this.imageParams.width - this.deleteParams.width / 2.0f);
				this.deleteParams.topMargin = (int) (this.imageParams.topMargin + this.imageParams.height - this.deleteParams.height / 2.0f);
				this.deleteButton.setLayoutParams(this.deleteParams);
				break;
		}
		// Returning false lets the view's own onTouchEvent handle each event as well.
		return false;
	}

}
