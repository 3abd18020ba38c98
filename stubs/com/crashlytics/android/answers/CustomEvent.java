// Stand-in for Crashlytics Answers' CustomEvent: holds the event name for Answers to log.
package com.crashlytics.android.answers;

/**
 * Has no putCustomAttribute as in Answers' CustomEvent; only the name is kept.
 */
public class CustomEvent {
    final String name;

    public CustomEvent(String name) {
        this.name = name;
    }
}
