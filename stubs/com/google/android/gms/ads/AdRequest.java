/*
 * The real Builder takes settings; this one has none.
 */
package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads request, whose SDK is not rebuilt here. It asks for nothing. */
public class AdRequest {
	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
