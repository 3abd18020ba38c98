// Stand-in for Crashlytics Answers' LoginEvent: holds whether the login succeeded for Answers to log.
package com.crashlytics.android.answers;

/**
 * Offers only putSuccess; Answers' LoginEvent also has putMethod and custom attributes.
 */
public class LoginEvent {
    boolean success;

    public LoginEvent putSuccess(boolean success) {
        this.success = success;
        return this;
    }
}
