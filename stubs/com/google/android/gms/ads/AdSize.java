// Stand-in for AdMob's AdSize (Google Mobile Ads SDK, not served here).
package com.google.android.gms.ads;

public class AdSize {

	/**
	 * Holds no size here. The library's BANNER is 320x50.
	 */
	public static final AdSize BANNER = new AdSize();
}
