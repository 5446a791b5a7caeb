// Stand-in for Google Mobile Ads (com.google.android.gms.ads): a full-screen ad. A load succeeds at once and
// tells the listener through onAdLoaded(); showing it does nothing visible.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
		listener = adListener;
	}

	/**
	 * Calls onAdLoaded before returning; the real ad loads asynchronously.
	 */
	public void loadAd(AdRequest request) {
		loaded = true;
		if (listener != null)
			listener.onAdLoaded();
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		loaded = false;
	}
}
