/*
 * Caches the TextView of a font-list row so recycled rows skip the lookup.
 */
package com.alsavel.instatext.free.adapter;

import android.widget.TextView;

class TextHolder
{
    TextView textView;
}
