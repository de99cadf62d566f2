// Stand-in for Google Analytics v3's Tracker (not served here): sends nothing.
package com.google.analytics.tracking.android;

public class Tracker {

	/**
	 * Empty here. The library keeps the value for later hits.
	 */
	public void set(String key, String value) {
	}
}
