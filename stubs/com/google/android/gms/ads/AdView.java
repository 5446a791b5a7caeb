// Stand-in for Google Mobile Ads (com.google.android.gms.ads): the banner view, inflated from layouts. It shows
// nothing; loadAd(AdRequest) loads at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Ignores the request; the real AdView fetches a banner asynchronously.
	 */
	public void loadAd(AdRequest request) {
	}
}
