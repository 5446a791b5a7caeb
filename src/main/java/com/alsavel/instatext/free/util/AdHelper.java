/*
 * Each get call makes a new helper around the given context; getUnitId reads the string resource
 * on every call, so it follows the context's current configuration.
 */
package com.alsavel.instatext.free.util;

import android.content.Context;

import com.alsavel.instatext.free.R;

/**
 * Reads the banner's ad unit id from resources.
 */
public class AdHelper {

    private final Context context;

    private AdHelper(Context context) {
        this.context = context;
    }

    public static AdHelper get(Context context) {
        return new AdHelper(context);
    }

    public String getUnitId() {
        return context.getString(R.string.banner_unit_id);
    }
}
