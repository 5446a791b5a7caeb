// Stand-in for Google Mobile Ads (com.google.android.gms.ads): the ad listener base; onAdLoaded() fires
// when an ad has loaded.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}
}
