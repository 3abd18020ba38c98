// Stand-in for the Facebook SDK's FacebookSdk: sdkInitialize logs only and talks to no one.
package com.facebook;

import android.content.Context;
import android.util.Log;

public final class FacebookSdk {
    private static final String TAG = "FacebookSdk";

    private FacebookSdk() {
    }

    /**
     * The SDK reads the app id from the manifest here; this one reads nothing.
     */
    public static void sdkInitialize(Context context) {
        Log.d(TAG, "sdkInitialize (stand-in)");
    }
}
