/*
 * Drags a view by shifting its FrameLayout margins by the finger's raw movement, and shifts the
 * two views given to the constructor by the same amount so all three stay aligned. ACTION_DOWN
 * must arrive first: it caches the three layout params objects on first use and records the touch
 * point and every starting margin, and each ACTION_MOVE adds its offset to those saved margins.
 */
package com.alsavel.instatext.free.view;

import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

class MoveTouchListener implements View.OnTouchListener {

	int startLeft;
	int startTop;
	int pushStartLeft;
	int pushStartTop;
	int deleteStartLeft;
	int deleteStartTop;
	Point startPoint;
	FrameLayout.LayoutParams imageParams;
	FrameLayout.LayoutParams pushParams;
	FrameLayout.LayoutParams deleteParams;
	private View pushButton;
	private View deleteButton;
	
	MoveTouchListener(View pushButton, View deleteButton) {
		this.pushButton = pushButton;
		this.deleteButton = deleteButton;
	}

	/**
	 * Raw coordinates are screen-based, so the offset is not disturbed by the touched view itself
	 * moving under the finger.
	 */
	private Point toPoint(MotionEvent motion) {
		return new Point((int) motion.getRawX(), (int) motion.getRawY());
	}

	// Drags the touched view together with the push and delete buttons.
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				// Each params object is fetched once and then mutated in place; all three views
				// must sit in a FrameLayout or the cast throws.
				if (this.imageParams == null) {
					this.imageParams = (FrameLayout.LayoutParams) v.getLayoutParams();
				}
				if (this.pushParams == null) {
					this.pushParams = (FrameLayout.LayoutParams) pushButton.getLayoutParams();
				}
				if (this.deleteParams == null) {
					this.deleteParams = (FrameLayout.LayoutParams) deleteButton.getLayoutParams();
				}
				this.startPoint = toPoint(event);
				this.startLeft = this.imageParams.leftMargin;
				this.startTop = this.imageParams.topMargin;
				this.pushStartLeft = this.pushParams.leftMargin;
				this.pushStartTop = this.pushParams.topMargin;
				this.deleteStartLeft = this.deleteParams.leftMargin;
				this.deleteStartTop = this.deleteParams.topMargin;
				break;
			case MotionEvent.ACTION_MOVE:
				Point newPoint = toPoint(event);
				// Offsets are measured from the DOWN point, not the previous MOVE: DOWN at
				// (100,200) and MOVE at (130,180) give dx=30, dy=-20, turning start margins
				// (50,60) into (80,40).
				float dx = newPoint.x - this.startPoint.x;
				float dy = newPoint.y - this.startPoint.y;
				this.imageParams.leftMargin = (int) (this.startLeft + dx);
				this.imageParams.topMargin = (int) (this.startTop + dy);
				v.setLayoutParams(this.imageParams);
				this.pushParams.leftMargin = (int) (this.pushStartLeft + dx);
				this.pushParams.topMargin = (int) (this.pushStartTop + dy);
				this.pushButton.setLayoutParams(this.pushParams);
				this.deleteParams.leftMargin = (int) (this.deleteStartLeft + dx);
				this.deleteParams.topMargin = (int) (this.deleteStartTop + dy);
				this.deleteButton.setLayoutParams(this.deleteParams);
				break;
		}
		// Returning false hands each event on to the view's own onTouchEvent; later MOVE events
		// arrive only if that handler consumes the DOWN.
		return false;
	}

}
