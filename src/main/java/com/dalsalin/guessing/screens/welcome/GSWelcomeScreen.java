/*
 * Welcome activity that, when created, starts the background category loading, decides whether to
 * ask for a rating, and logs an app-run event. Its content view is a GSWelcomeScreenView, which
 * reports its five button taps back here through the listener interface. Play opens the game-mode
 * screen, and shop and share go through the application object. Records shows the user's own
 * record dialog, or, for a user with no id, first opens registration and shows the dialog only
 * once that screen returns RESULT_OK.
 */
package com.dalsalin.guessing.screens.welcome;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.dalsalin.guessing.GSApp;
import com.dalsalin.guessing.R;
import com.dalsalin.guessing.api.classes.GSUser;
import com.dalsalin.guessing.dialogs.own.GSOwnRecordDialog;
import com.dalsalin.guessing.dialogs.rate.GSRateDialog;
import com.dalsalin.guessing.screens.GSBaseActivity;
import com.dalsalin.guessing.screens.gamemodes.GSGameModesScreen;
import com.dalsalin.guessing.screens.register.GSRegisterScreen;
import com.dalsalin.guessing.service.GSGuessingLoadingIntentService;

public class GSWelcomeScreen extends GSBaseActivity implements GSWelcomeScreenView.IGSWelcomeScreenViewListener {

    GSWelcomeScreenView welcomeScreenView;

    // Methods
    //************************************************************************************************************************************************************
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Started on every onCreate, so stored categories are checked and refreshed each time this
        // screen is built, including when it is recreated.
        GSGuessingLoadingIntentService.runLoading(this);

        rateAppDialog();

        Answers.getInstance().logCustom(new CustomEvent("AppRun"));
    }

    /**
     * Counts app runs in shared preferences until the count exceeds 5, then shows the rate dialog
     * on each run while no rate state key is stored. Example: a stored count of 5 is not above 5,
     * so it becomes 6; on the next run 6 passes the check, and from then on the count is no longer
     * written.
     */
    private void rateAppDialog() {
        if (GSApp.getApp().getsPref().getInt(GSApp.GS_AppRunCount, 0) > 5) {
            if (GSApp.getApp().getsPref().contains(GSApp.GS_RateAppStateKey) == Boolean.FALSE) {
                GSRateDialog rateDialog = new GSRateDialog(this);
                rateDialog.show();
            }
        } else {
            int runCount = GSApp.getApp().getsPref().getInt(GSApp.GS_AppRunCount, 0);
            runCount++;
            GSApp.getApp().getsPref().edit().putInt(GSApp.GS_AppRunCount, runCount).commit();
        }
    }

    @Override
    public String title() {
        return getString(R.string.gs_screen_title_welcome);
    }

    @Override
    public ViewGroup initContentView() {
        welcomeScreenView = new GSWelcomeScreenView(this);
        welcomeScreenView.setListener(this);
        return welcomeScreenView;
    }

    @Override
    public void shopAction() {
        showLoading();
        GSApp.getApp().openShop();
    }

    @Override
    public void shareAction() {
        GSApp.getApp().shareAction(getString(R.string.gs_share_message));
    }

    @Override
    public void recordsAction() {
        // A null userId means no registered user, so registration is opened for a result and the
        // record dialog waits for onActivityResult.
        if (GSUser.getUser().userId == null) {
            showLoading();
            Intent openIntent = new Intent(this, GSRegisterScreen.class);
            startActivityForResult(openIntent, GS_ActivityRegisterAction.intValue());
        } else {
            GSOwnRecordDialog.showDialog(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are dropped here and never reach the superclass; OK results
        // with other request codes are passed to super.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == GS_ActivityRegisterAction.intValue()) {
                GSOwnRecordDialog.showDialog(this);
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void playAction() {
        showLoading();
        Intent selectGameModeIntent = new Intent(this, GSGameModesScreen.class);
        startActivity(selectGameModeIntent);
    }

    @Override
    public void exitAction() {
        finish();
    }
}
