// Stand-in for Google Analytics v3 (not served here): hands out trackers that send nothing.
package com.google.analytics.tracking.android;

import android.content.Context;

public class GoogleAnalytics {

	public static GoogleAnalytics getInstance(Context context) {
		// This stub makes a new object each call, unlike the library's single shared instance.
		return new GoogleAnalytics();
	}

	public Tracker getTracker(String trackingId) {
		return new Tracker();
	}
}
