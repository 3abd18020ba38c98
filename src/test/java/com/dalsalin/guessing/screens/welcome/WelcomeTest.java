/*
 * Drives the welcome screen through GSTestCase helpers. start launches it and tap clicks a view
 * and runs idle. Each expected launch is read back with one nextStartedActivity call, so the reads
 * must match the taps in order. Scores come from GSUser.getUser(), which keeps its value across
 * launches within one test, so a bonus paid only once shows up later as an unchanged score.
 */
package com.dalsalin.guessing.screens.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.dalsalin.guessing.GSApp;
import com.dalsalin.guessing.GSTestCase;
import com.dalsalin.guessing.R;
import com.dalsalin.guessing.api.classes.GSUser;
import com.dalsalin.guessing.dialogs.rate.GSRateDialog;
import com.dalsalin.guessing.dialogs.simpletext.GSSimpleTextDialog;
import com.dalsalin.guessing.screens.gamemodes.GSGameModesScreen;
import com.dalsalin.guessing.screens.shop.GSShopScreen;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * The welcome menu: its rows, the footer link, the score, the share bonus and the rate dialog.
 */
public class WelcomeTest extends GSTestCase {

    /**
     * Assigned by start in each test that taps; tap reads it, so start must come first.
     */
    private GSWelcomeScreen welcome;

    /**
     * Clicks the view with this id, then runs idle before the caller checks what the click
     * started.
     */
    private void tap(int view) {
        welcome.findViewById(view).performClick();
        idle();
    }

    /**
     * Returns the class name of the next started intent's component. An implicit intent, such as a
     * chooser, has no component, so this helper only suits screen launches.
     */
    private String nextStartedClass() {
        return nextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void theMenuOpensItsScreensAndExitCloses() {
        welcome = start(GSWelcomeScreen.class);
        tap(R.id.welcomePlayRelativeLayout);
        assertEquals(GSGameModesScreen.class.getName(), nextStartedClass());
        tap(R.id.welcomeShopRelativeLayout);
        assertEquals(GSShopScreen.class.getName(), nextStartedClass());

        // The footer link is an ACTION_VIEW intent to a web page, so it is checked by action and
        // http prefix rather than by class.
        tap(R.id.gsBaseDalsaLinTextView);
        Intent site = nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertTrue(site.getDataString().startsWith("http"));

        // The score opens the buy dialog, whose positive button opens the shop.
        tap(R.id.topBarScoreView);
        GSSimpleTextDialog buy = latestDialog(GSSimpleTextDialog.class);
        assertEquals(welcome.getString(R.string.gs_message_buy_more_coins), texts(buy.baseDialogContentRelativeLayout).get(0));
        buy.baseDialogPositiveButton.performClick();
        assertEquals(GSShopScreen.class.getName(), nextStartedClass());

        tap(R.id.welcomeExitRelativeLayout);
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void shareOpensTheChooserAndGivesTheBonusOnce() {
        welcome = start(GSWelcomeScreen.class);
        tap(R.id.welcomeShareRelativeLayout);
        assertEquals(Intent.ACTION_CHOOSER, nextStartedActivity().getAction());
        // The score is 230 after one share; the repeat below must keep it there, so the bonus is
        // paid once.
        assertEquals(Integer.valueOf(230), GSUser.getUser().score);

        tap(R.id.welcomeShareRelativeLayout);
        assertEquals(Intent.ACTION_CHOOSER, nextStartedActivity().getAction());
        assertEquals(Integer.valueOf(230), GSUser.getUser().score);
    }

    @Test
    public void theRateDialogComesOnTheSeventhLaunch() {
        // Every start counts as a launch, and launches one to six must show no rate dialog.
        for (int launch = 1; launch <= 6; launch++) {
            start(GSWelcomeScreen.class);
            // instanceof is false for null as well, so this passes when no dialog was shown at
            // all.
            assertFalse("launch " + launch, ShadowDialog.getLatestDialog() instanceof GSRateDialog);
        }
        start(GSWelcomeScreen.class);
        GSRateDialog rate = latestDialog(GSRateDialog.class);
        rate.baseDialogPositiveButton.performClick();
        assertEquals(Integer.valueOf(260), GSUser.getUser().score);
        // Accepting also opens the Play Store page for this app's package.
        assertTrue(nextStartedActivity().getDataString().startsWith("market://details?id=com.dalsalin.guessing"));

        // Cancel stops it for good too.
        app.getsPref().edit().remove(GSApp.GS_RateAppStateKey).commit();
        // With the state key removed, the dialog comes back on this eighth launch, ready to be
        // cancelled.
        start(GSWelcomeScreen.class);
        latestDialog(GSRateDialog.class).baseDialogNegativeButton.performClick();
        // Forgets earlier dialogs so getLatestDialog sees only what the next launch shows;
        // otherwise it would still return the cancelled rate dialog.
        ShadowDialog.reset();
        start(GSWelcomeScreen.class);
        Dialog latest = ShadowDialog.getLatestDialog();
        assertFalse(latest instanceof GSRateDialog);
        // Cancelling pays nothing, so the score stays at the 260 from the accept.
        assertEquals(Integer.valueOf(260), GSUser.getUser().score);
    }
}
