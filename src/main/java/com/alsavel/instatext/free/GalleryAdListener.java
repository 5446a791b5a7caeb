/*
 * Ad callback that, once the ad has loaded, tells the gallery activity reached through its
 * GalleryClickListener to show it.
 */
package com.alsavel.instatext.free;

import com.google.android.gms.ads.AdListener;

class GalleryAdListener extends AdListener {

    GalleryAdListener(GalleryClickListener galleryClickListener) {
        parent = galleryClickListener;
    }

    @Override
    public void onAdLoaded() {
        // Calls the gallery activity's showAd when the ad has loaded.
        parent.activity.showAd();
    }

    final GalleryClickListener parent;
}
