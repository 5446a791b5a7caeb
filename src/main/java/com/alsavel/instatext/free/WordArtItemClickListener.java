/*
 * Adds a word-art sticker when a grid item is tapped. The position picks one of 44 drawables, and
 * a WordArtView is built from it, made the activity's currentItem, added to containerLayout and
 * appended to stickers. The sticker then bounces in, the word-art panel slides down with
 * WordArtAnimationListener attached, the panel is marked collapsed, and the color picker is reset
 * to white.
 */
package com.alsavel.instatext.free;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.alsavel.instatext.free.view.WordArtView;

class WordArtItemClickListener implements AdapterView.OnItemClickListener {
	final AddMenuItemClickListener parent;

	WordArtItemClickListener(AddMenuItemClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// The array is rebuilt on every tap and indexed directly by position. A grid with more
		// than 44 items would throw ArrayIndexOutOfBoundsException for positions 44 and above.
		Integer[] bitmapResList = {R.drawable.wordart_1, R.drawable.wordart_2, R.drawable.wordart_3, R.drawable.wordart_4,
				R.drawable.wordart_5, R.drawable.wordart_6, R.drawable.wordart_7, R.drawable.wordart_8,
				R.drawable.wordart_9, R.drawable.wordart_10, R.drawable.wordart_11, R.drawable.wordart_12,
				R.drawable.wordart_13, R.drawable.wordart_14, R.drawable.wordart_15, R.drawable.wordart_16,
				R.drawable.wordart_17, R.drawable.wordart_18, R.drawable.wordart_19, R.drawable.wordart_20,
				R.drawable.wordart_21, R.drawable.wordart_22, R.drawable.wordart_23, R.drawable.wordart_24,
				R.drawable.wordart_25, R.drawable.wordart_26, R.drawable.wordart_27, R.drawable.wordart_28,
				R.drawable.wordart_29, R.drawable.wordart_30, R.drawable.wordart_31, R.drawable.wordart_32,
				R.drawable.wordart_33, R.drawable.wordart_34, R.drawable.wordart_35, R.drawable.wordart_36,
				R.drawable.wordart_37, R.drawable.wordart_38, R.drawable.wordart_39, R.drawable.wordart_40,
				R.drawable.wordart_41, R.drawable.wordart_42, R.drawable.wordart_43, R.drawable.wordart_44};

		this.parent.activity.trashButton.setVisibility(View.VISIBLE);

		WordArtView wordArtView = new WordArtView(this.parent.activity, bitmapResList[position],
				this.parent.activity);
		this.parent.activity.currentItem = wordArtView;
		final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);

		params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		wordArtView.setLayoutParams(params);

		// The sticker gets the container's current width and height; before the container has been
		// laid out, both getters return 0.
		this.parent.activity.containerLayout.addView(wordArtView, this.parent.activity.containerLayout.getWidth(), this.parent.activity.containerLayout.getHeight());
		// The container consumes all touches
		this.parent.activity.containerLayout.setOnTouchListener(new TouchConsumeListener(this));
		this.parent.activity.stickers.add(wordArtView);

		wordArtView.startAnimation(this.parent.activity.bonueAnimation);

		// The size is 1 only right after the first sticker has been added, so only the first
		// sticker bounces the trash layout in; later stickers skip it.
		if (this.parent.activity.stickers.size() == 1) {
			this.parent.activity.trashLayout.startAnimation(this.parent.activity.bonueLeftAnimation);
		}

		// The shared animation's listener is replaced on every tap before startAnimation, so the
		// newest listener receives both onAnimationStart and onAnimationEnd.
		this.parent.activity.slideDownAddAnimation.setAnimationListener(new WordArtAnimationListener(this));

		this.parent.activity.wordArtLayout.startAnimation(this.parent.activity.slideDownAddAnimation);
		this.parent.activity.wordArtCollapsed = true;
		this.parent.activity.wordArtColorPicker.setColor(Color.WHITE);
	}
}
