package com.startapp.android.publish;

import android.content.Context;

/** Stand-in for StartApp's interstitial ad, whose SDK is not rebuilt here. It shows no ad. */
public class StartAppAd {
	public StartAppAd(Context context) {
	}

	/**
	 * Empty here; the real call shows an exit ad.
	 */
	public void onBackPressed() {
	}

	public void onResume() {
	}
}
