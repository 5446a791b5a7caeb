package com.alsavel.instatext.free;

class AdClosedListener extends com.google.android.gms.ads.a_2 {

    AdClosedListener(GalleryClickListener galleryClickListener) {
        parent = galleryClickListener;
    }

    @Override
    public void a() {
        // Calls the gallery activity's showAd when a() fires.
        parent.activity.showAd();
    }

    final GalleryClickListener parent;
}
