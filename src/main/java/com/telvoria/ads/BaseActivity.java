/*
 * Activity base that records at creation whether ScreenUtils reports a large tablet, offers
 * orientation and view-detach helpers, and releases a held wake lock in onStop. The held flag is
 * checked and cleared under the activity's monitor, so release runs at most once per hold.
 */
package com.telvoria.ads;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.view.View;
import android.view.ViewGroup;

import com.telvoria.ui.ScreenUtils;

/**
 * @brief Activity which do not have ad view, but need wakelock, or check
 *        screen_size, orientation
 * 
 */
public class BaseActivity extends Activity {
	private Boolean wakeLockHeld = false;
	private PowerManager powerManager = null;
	private WakeLock wakeLock = null;

	protected boolean isLargeScreen = false;

	protected void removeFromParent(View view) {
		// Skips null or detached views; the parent is cast to ViewGroup.
		if (view != null && view.getParent() != null) {
			ViewGroup parent = (ViewGroup) view.getParent();
			parent.removeView(view);
		}
	}

	protected void releaseWakeLock() {
		if (wakeLock != null) {
			synchronized (this) {
				if (wakeLockHeld == true) {
					// Cleared before release, so a second caller entering the block sees false and
					// skips it.
					wakeLockHeld = false;
					wakeLock.release();
				}
			}
		}
	}

	protected boolean isPortrait() {
		int orientation = getResources().getConfiguration().orientation;
		return orientation == Configuration.ORIENTATION_PORTRAIT;
	}

	protected boolean detectLargeScreen() {
		return ScreenUtils.isLargeTablet();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		isLargeScreen = detectLargeScreen();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		wakeLock = null;
		powerManager = null;
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (wakeLockHeld == true) {
			releaseWakeLock();
		}
	}

}
