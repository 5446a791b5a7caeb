/*
 * Reacts to the slide-down animation that WordArtItemClickListener starts on the word-art panel.
 * At the start it disables the grid, shrinks the panel and pins it to the parent's bottom, leaves
 * trash mode, and switches every sticker from its delete button to its push button. At the end it
 * sets the up arrow icon.
 */
package com.alsavel.instatext.free;

import android.view.animation.Animation;
import android.widget.RelativeLayout;

class WordArtAnimationListener implements Animation.AnimationListener {
	final WordArtItemClickListener parent;

	WordArtAnimationListener(WordArtItemClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		this.parent.parent.activity.updownButton.setImageResource(R.drawable.up);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
		this.parent.parent.activity.wordArtGrid.setEnabled(false);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.parent.parent.activity.wordArtLayout.getLayoutParams();
		// Integer arithmetic on the current height: 1000 becomes 35000 / 100 = 350. A second run
		// on 350 gives 122, since nothing here restores the height. MATCH_PARENT (-1) or
		// WRAP_CONTENT (-2) turns into 0.
		params.height = params.height * 35 / 100;
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		this.parent.parent.activity.wordArtLayout.setLayoutParams(params);
		this.parent.parent.activity.trashButton.setImageResource(R.drawable.trash);
		this.parent.parent.activity.trashMode = false;

		for (int i = 0; i < this.parent.parent.activity.stickers.size(); i++) {
			this.parent.parent.activity.stickers.get(i).hideDeleteButton();
			this.parent.parent.activity.stickers.get(i).showPushButton();
		}
	}
}
