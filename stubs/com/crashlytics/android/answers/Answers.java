// Stand-in for Crashlytics Answers: logs each event and sends nothing.
package com.crashlytics.android.answers;

import android.util.Log;

public class Answers {
    private static final String TAG = "Answers";
    private static final Answers INSTANCE = new Answers();

    private Answers() {
    }

    /**
     * Needs no Fabric setup, unlike the real Answers, whose instance comes from the started Fabric
     * kit.
     */
    public static Answers getInstance() {
        return INSTANCE;
    }

    public void logCustom(CustomEvent event) {
        Log.d(TAG, "custom event: " + event.name);
    }

    public void logLogin(LoginEvent event) {
        Log.d(TAG, "login event, success: " + event.success);
    }
}
