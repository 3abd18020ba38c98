// Stand-in for OneSignal: init() logs only and registers for no push messages.
package com.onesignal;

import android.content.Context;
import android.util.Log;

public final class OneSignal {
    private static final String TAG = "OneSignal";

    private OneSignal() {
    }

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static class Builder {
        Builder() {
        }

        public void init() {
            Log.d(TAG, "init (stand-in, no push messages)");
        }
    }
}
