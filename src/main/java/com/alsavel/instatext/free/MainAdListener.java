package com.alsavel.instatext.free;

/**
 * Calls showInterstitial on the main activity when a() fires.
 */
class MainAdListener extends com.google.android.gms.ads.a_2 {
   
    final MainActivity activity;
   
    MainAdListener(MainActivity mainActivity) {
        super();
        activity = mainActivity;
    }

    @Override
    public void a() {
        activity.showInterstitial();
    }
}
