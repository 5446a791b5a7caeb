// Stand-in for Google Mobile Ads (com.google.android.gms.ads): the request builder under its obfuscated
// name; b(String) adds a device id, a() builds the AdRequest.
package com.google.android.gms.ads;

public class d_2 {
	private final AdRequest request = new AdRequest();

	public d_2 b(String deviceId) {
		request.deviceIds.add(deviceId);
		return this;
	}

	public AdRequest a() {
		return request;
	}
}
