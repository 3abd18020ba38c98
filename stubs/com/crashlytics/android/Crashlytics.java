// Stand-in for Crashlytics: a Kit that reports no crashes anywhere.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

/**
 * Has no body, so none of Crashlytics' static log or user methods exist here.
 */
public class Crashlytics extends Kit {
}
