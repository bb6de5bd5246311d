/*
 * Stand-in for the ads SDK's banner size (not served by any registry here). g is the size the
 * app asks for: a 320 x 50 dp banner.
 */
package com.google.android.gms.ads;

public final class AdSize {
	public static final AdSize g = new AdSize(320, 50);

	final int width;
	final int height;

	AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
