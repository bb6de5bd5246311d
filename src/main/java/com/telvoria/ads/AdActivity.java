/*
 * Activity base that puts one AdView in a container supplied by a subclass. It shows the view when
 * AdEventListener calls showAd, and on hideAd it hides the view and reloads at most three times in
 * a row. Loading needs a non-null getAdContainer, an application that is not ad-free, and
 * shouldShowAds returning true; lastShownTime lets onResume refresh after 30 minutes.
 */
package com.telvoria.ads;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.d_2;
import com.telvoria.app.BaseApplication;

import java.util.Date;

public class AdActivity extends BaseActivity implements AdVisibilityListener {
	private Date lastShownTime = new Date();
	/**
	 * Counts reloads since the last showAd; hideAd stops reloading once this passes 3.
	 */
	private int retryCount = 0;

	private AdView adView;

	protected void refreshAd() {
		ViewGroup adContainer = getAdContainer();
		if (adContainer != null) {
			loadAd(adContainer);
		}
	}

	@Override
	public void showAd(int adType) {
		setAdVisibility(adType, View.VISIBLE);
		retryCount = 0;
		lastShownTime = new Date();
	}

	protected void loadAd(ViewGroup adContainer) {
		if (!BaseApplication.getInstance().isAdFree()) {
			if (shouldShowAds()) {
				createAdView(adContainer);
			} else {
				destroyAd();
			}
		}
	}

	protected AdSize getAdSize() {
		final AdSize result;

		// isLargeScreen is set in BaseActivity.onCreate; both branches pick AdSize.g.
		if (isLargeScreen) {
			result = AdSize.g;
		} else {
			result = AdSize.g;

		}

		return result;
	}

	@Override
	public void hideAd(int adType) {
		setAdVisibility(adType, View.GONE);
		lastShownTime = new Date();
		ViewGroup adContainer = getAdContainer();
		if (adContainer != null) {
			retryCount++;
			// For example, a fourth failure in a row makes this 4 and skips loading until showAd
			// resets it.
			if (retryCount <= 3) {
				loadAd(adContainer);
			}
		}
	}

	private void setAdVisibility(int adType, int visibility) {
		switch (adType) {
		case 1:
			if (adView != null) {
				adView.setVisibility(visibility);
			}
			break;
		default:
			break;
		}
	}

	protected void createAdView(ViewGroup adContainer) {
		// Keeps at most one AdView in adView and in the container.
		destroyAd();

		adView = new AdView(this);
		adView.setAdUnitId(BaseApplication.getInstance().getAdUnitId());
		adView.setAdSize(getAdSize());

		adView.setVisibility(View.GONE);
		adView.setAdListener(new AdEventListener(this, this));

		adContainer.addView(adView);

		adView.a(new d_2().a());

	}

	protected boolean shouldShowAds() {
		return true;
	}

	/**
	 * Null here, so refreshAd and hideAd never load unless a subclass overrides this.
	 */
	public ViewGroup getAdContainer() {
		return null;
	}

	protected void destroyAd() {
		try {
			if (adView != null) {
				removeFromParent(adView);
				adView.a();
				adView = null;
			}
		} catch (Exception ex) {
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onDestroy() {
		destroyAd();
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		Date curTime = new Date();
		// 30 minutes is 1,800,000 ms, measured from construction until the first showAd or hideAd.
		if (curTime.getTime() - lastShownTime.getTime() > 1000L * 60L * 30L) {
			refreshAd();
		}
		super.onResume();
	}
}
