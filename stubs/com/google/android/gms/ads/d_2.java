// Stand-in for Google Mobile Ads (com.google.android.gms.ads): the request builder under its obfuscated
// name; b(String) takes a device id, a() builds the AdRequest.
package com.google.android.gms.ads;

public class d_2 {

	public d_2 b(String deviceId) {
		return this;
	}

	public AdRequest a() {
		return new AdRequest();
	}
}
