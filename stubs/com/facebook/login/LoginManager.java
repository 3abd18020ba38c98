// Stand-in for the Facebook SDK's LoginManager: answers a sign-in with a token it makes up and talks to no one.
package com.facebook.login;

import android.app.Activity;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;
import java.util.UUID;

public class LoginManager {
    private static final String TAG = "LoginManager";
    private static final LoginManager INSTANCE = new LoginManager();

    private FacebookCallback<LoginResult> callback;

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        if (callback == null) {
            Log.d(TAG, "logInWithReadPermissions with no callback registered");
            return;
        }
        AccessToken token = new AccessToken("standin-" + UUID.randomUUID());
        Log.d(TAG, "stand-in sign-in for " + permissions + ", token " + token.getToken());
        // Answers at once on the calling thread, while the SDK opens a login screen and answers
        // later through the callbackManager, which this stub ignores.
        callback.onSuccess(new LoginResult(token));
    }
}
