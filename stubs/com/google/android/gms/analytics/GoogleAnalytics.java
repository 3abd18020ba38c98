// Stand-in for Google Play services' GoogleAnalytics: hands out Trackers that only log.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
    private static final GoogleAnalytics INSTANCE = new GoogleAnalytics();

    private GoogleAnalytics() {
    }

    public static GoogleAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    /**
     * configResId is ignored, and each call gives a new Tracker that only logs.
     */
    public Tracker newTracker(int configResId) {
        return new Tracker();
    }
}
