// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which no package registry serves: an ad
// request, built by AdRequest.Builder or d_2.
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
