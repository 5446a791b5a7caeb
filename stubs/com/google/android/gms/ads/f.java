// Stand-in for Google Mobile Ads (com.google.android.gms.ads): the interstitial ad under its obfuscated name,
// with the same members as InterstitialAd.
package com.google.android.gms.ads;

import android.content.Context;

public class f extends InterstitialAd {
	public f(Context context) {
		super(context);
	}
}
