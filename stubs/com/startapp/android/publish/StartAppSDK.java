package com.startapp.android.publish;

import android.content.Context;

/** Stand-in for StartApp's SDK entry point, which is not rebuilt here. It registers nothing. */
public class StartAppSDK {
	/**
	 * Ignores both IDs and returnAds entirely.
	 */
	public static void init(Context context, String developerId, String appId, boolean returnAds) {
	}
}
