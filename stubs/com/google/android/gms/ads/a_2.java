// Stand-in for Google Mobile Ads (com.google.android.gms.ads): the ad listener base under its obfuscated
// name; a() fires when an ad has loaded.
package com.google.android.gms.ads;

public abstract class a_2 {
	public void a() {
	}
}
