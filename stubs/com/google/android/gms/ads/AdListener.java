/*
 * Stand-in for the ads SDK's listener (not served by any registry here): the callbacks that
 * AdView reports to, under the names the app calls. a() is a finished load.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
	public void a() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void b() {
	}

	public void c() {
	}

	public void d() {
	}
}
