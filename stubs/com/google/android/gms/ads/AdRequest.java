// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which no package registry serves: an ad
// request, built by AdRequest.Builder or d_2. It carries the test device ids added to it.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public class AdRequest {
	final List<String> deviceIds = new ArrayList<String>();

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
