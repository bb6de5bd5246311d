/*
 * Stand-in for the ads SDK's banner view (not served by any registry here). It shows a plain
 * solid banner of its AdSize and fetches nothing: a(request) reports a finished load to its
 * listener at once, and a() destroys it.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdView extends View {
	private AdListener listener;
	private AdSize size = AdSize.g;

	public AdView(Context context) {
		super(context);
		setBackgroundColor(Color.rgb(0x3f, 0x51, 0xb5));
	}

	/** Nothing is fetched, so the unit id is not used. */
	public void setAdUnitId(String adUnitId) {
	}

	public void setAdSize(AdSize size) {
		// Here the size can be replaced any number of times, whereas the SDK's AdView throws
		// IllegalStateException once a size is already set.
		this.size = size;
		requestLayout();
	}

	/** Takes the banner's size in dp, within what the parent allows. */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension(resolveSize((int) (size.width * density), widthMeasureSpec),
				resolveSize((int) (size.height * density), heightMeasureSpec));
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/** Loads the banner: there is nothing to fetch, so the load is reported as done. */
	public void a(AdRequest request) {
		if (listener != null) {
			listener.a();
		}
	}

	/** Destroys the banner: no more callbacks reach the listener. */
	public void a() {
		listener = null;
	}
}
