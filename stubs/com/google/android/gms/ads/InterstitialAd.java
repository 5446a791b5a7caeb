// Stand-in for Google Mobile Ads (com.google.android.gms.ads): a full-screen ad. A load succeeds at once and
// tells the listener through a(); showing it does nothing visible.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	private a_2 listener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void a(String adUnitId) {
	}

	public void a(a_2 adListener) {
		listener = adListener;
	}

	public void a(AdRequest request) {
		loaded = true;
		if (listener != null)
			listener.a();
	}

	public boolean a() {
		return loaded;
	}

	public void b() {
		loaded = false;
	}
}
