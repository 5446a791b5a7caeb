package com.alsavel.instatext.free;

/**
 * Attribute ids that view.CircularImageView reads, in ascending id order as
 * obtainStyledAttributes needs: 0 border on, 1 border width, 2 border colour, 3 shadow.
 */
public final class StyleableAttrs {
	public static final int[] CircularImageView = { R.attr.border, R.attr.border_width, R.attr.border_color,
			R.attr.shadow };
}
