/*
 * Plain ArrayAdapter over a string array; each row inflates the given layout and shows one name
 * through toString.
 */
package com.alsavel.instatext.free.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * Glow colour names, one single-choice row each. The row layout is a CheckedTextView, so the list's
 * checked position shows as its check mark.
 */
public class GlowListAdapter extends ArrayAdapter {
    public GlowListAdapter(Context context, int viewLayout, String[] glowNames) {
        super(context, viewLayout, glowNames);
    }
}
