/*
 * Stand-in for the ads SDK's request builder (not served by any registry here), under the name
 * the app calls: a() builds the request.
 */
package com.google.android.gms.ads;

public class d_2 {
	public AdRequest a() {
		return new AdRequest();
	}
}
