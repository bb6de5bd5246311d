/*
 * Show and hide callbacks keyed by ad type; AdActivity implements both.
 */
package com.telvoria.ads;

public interface AdVisibilityListener {
	  void showAd(int adType);
	  void hideAd(int adType);
}
