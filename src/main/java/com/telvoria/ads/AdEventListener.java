/*
 * Adapts the ads library's AdListener to AdVisibilityListener: a() calls showAd(1) and
 * onAdFailedToLoad calls hideAd(1), so load failures drive AdActivity's hide-and-reload path,
 * while b(), c() and d() do nothing.
 */
package com.telvoria.ads;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

public class AdEventListener extends AdListener {

	private AdVisibilityListener listener;
	private Context context;

	public AdEventListener(Context context, AdVisibilityListener listener) {
		this.listener = listener;
		this.context = context;
	}

	@Override
	public void a() {
		listener.showAd(1);
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		listener.hideAd(1);
	}

	@Override
	public void b() {
		// do nothing
	}

	@Override
	public void c() {
		// do nothing
	}

	@Override
	public void d() {
		// do nothing
	}
}
