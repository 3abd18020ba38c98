// Stand-in for Fabric: with() logs the kits it is given and starts nothing.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

public final class Fabric {
    private static final String TAG = "Fabric";

    private Fabric() {
    }

    /**
     * Returns void, while Fabric's with returns the Fabric instance it set up.
     */
    public static void with(Context context, Kit... kits) {
        for (Kit kit : kits) {
            Log.d(TAG, "with " + kit.getClass().getSimpleName() + " (stand-in, nothing started)");
        }
    }
}
