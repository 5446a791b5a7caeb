package com.alsavel.instatext.free;

import com.google.android.gms.ads.AdListener;

/**
 * Calls showInterstitial on the main activity when the ad has loaded.
 */
class MainAdListener extends AdListener {
   
    final MainActivity activity;
   
    MainAdListener(MainActivity mainActivity) {
        super();
        activity = mainActivity;
    }

    @Override
    public void onAdLoaded() {
        activity.showInterstitial();
    }
}
