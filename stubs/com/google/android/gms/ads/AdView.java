// Stand-in for Google Mobile Ads (com.google.android.gms.ads): the banner view. It shows nothing; a(AdRequest)
// loads at once and records the request.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	AdRequest loadedRequest;

	public AdView(Context context) {
		super(context);
	}

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void a(AdRequest request) {
		loadedRequest = request;
	}
}
