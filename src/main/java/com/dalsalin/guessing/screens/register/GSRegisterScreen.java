/*
 * Runs a Facebook sign-in that trades the Facebook access token and the user's current score for a
 * server secret, then fetches the user's profile and closes with RESULT_OK. The view reports taps
 * through IGSRegisterViewListener. faceBookAuthorizeAction starts the Facebook login and registers
 * a callback manager, and onActivityResult passes the login result to that manager. A successful
 * login then runs authorizeWithFacebook, requestMeWithKey and showOwnRecords in turn. Loading is
 * shown at the start and hidden on cancel, and a failure at any step shows an error message.
 */
package com.dalsalin.guessing.screens.register;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.LoginEvent;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.dalsalin.guessing.GSApp;
import com.dalsalin.guessing.R;
import com.dalsalin.guessing.api.classes.GSFacebookToken;
import com.dalsalin.guessing.api.classes.GSUser;
import com.dalsalin.guessing.screens.GSBaseActivity;

import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GSRegisterScreen extends GSBaseActivity implements GSRegisterView.IGSRegisterViewListener {

    private GSRegisterView registerView;
    /**
     * Created anew on every faceBookAuthorizeAction call, so each sign-in attempt registers its
     * callback on a fresh manager.
     */
    private CallbackManager callBackManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public String title() {
        return getString(R.string.gs_screen_title_login);
    }

    @Override
    public ViewGroup initContentView() {
        // The screen builds its own view here and becomes its listener, so taps arrive in
        // goBackAction and faceBookAuthorizeAction.
        registerView = new GSRegisterView(this);
        registerView.setListener(this);
        return registerView;
    }

    @Override
    public void goBackAction() {
        finish();
    }

    @Override
    public void faceBookAuthorizeAction() {
        showLoading();

        // The SDK is initialised before LoginManager and CallbackManager are used below.
        FacebookSdk.sdkInitialize(getApplicationContext());

        callBackManager = CallbackManager.Factory.create();
        // The callback must be registered before the login starts, because the login result comes
        // back through onActivityResult and the manager dispatches it here.
        LoginManager.getInstance().registerCallback(callBackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        authorizeWithFacebook(loginResult);
                    }

                    @Override
                    public void onCancel() {
                        hideLoading();
                    }

                    @Override
                    public void onError(FacebookException error) {
                        showErrorWithMessage(getString(R.string.gs_error_while_facebook_authorize));
                    }
                });

        // Asks only for the public_profile read permission.
        LoginManager.getInstance().logInWithReadPermissions(
                this,
                Arrays.asList("public_profile"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A recreated screen has no sign-in under way, and so no callback manager.
        if (callBackManager != null) {
            callBackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void authorizeWithFacebook(LoginResult loginResult) {
        GSFacebookToken gsFacebookToken = new GSFacebookToken();
        gsFacebookToken.facebookToken = loginResult.getAccessToken().getToken();
        // The exchange request carries the current local score from GSUser.getUser() along with
        // the Facebook token.
        gsFacebookToken.score = GSUser.getUser().score;

        GSApp.getApi().token(gsFacebookToken).enqueue(new Callback<GSFacebookToken>() {
            @Override
            public void onResponse(Call<GSFacebookToken> call, Response<GSFacebookToken> response) {
                // Only a response without an error body goes on to the profile request; an error
                // response shows the Facebook error message.
                if (response.errorBody() == null) {
                    requestMeWithKey(response.body());
                } else {
                    showErrorWithMessage(getString(R.string.gs_error_while_facebook_authorize));
                }
            }

            @Override
            public void onFailure(Call<GSFacebookToken> call, Throwable t) {
                showErrorWithMessage(getString(R.string.gs_error_while_facebook_authorize));
            }
        });
    }

    private void requestMeWithKey(GSFacebookToken body) {
        // The returned secret is stored on the app before the profile request is enqueued.
        GSApp.getApp().setSecretKey(body.secret);

        GSApp.getApi().me().enqueue(new Callback<GSUser>() {
            @Override
            public void onResponse(Call<GSUser> call, Response<GSUser> response) {
                if (response.errorBody() == null) {
                    response.body().updateMe();
                    showOwnRecords();
                } else {
                    showErrorWithMessage(getString(R.string.gs_error_something_went_wrong));
                }
            }

            @Override
            public void onFailure(Call<GSUser> call, Throwable t) {
                showErrorWithMessage(getString(R.string.gs_error_something_went_wrong));
                // Only a transport failure logs a failed login event; an error response only shows
                // the message.
                Answers.getInstance().logLogin(new LoginEvent().putSuccess(false));
            }
        });
    }

    /**
     * Last step of a successful sign-in: it logs a successful login, returns RESULT_OK to the
     * caller and closes the screen.
     */
    private void showOwnRecords() {
        Answers.getInstance().logLogin(new LoginEvent().putSuccess(true));
        setResult(RESULT_OK);
        finish();
    }
}
