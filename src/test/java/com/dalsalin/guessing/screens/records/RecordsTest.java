/*
 * Follows sign-in from the welcome screen's Records row through the register screen and back. The
 * test then checks the own record dialog, its share, and the top users served by the sample data.
 * The register screen's result is handed back to the welcome screen by hand with receiveResult.
 * The other tests check that failed calls show their error messages and hide the loading view, and
 * that a stray sign-in result leaves the register screen open.
 */
package com.dalsalin.guessing.screens.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalsalin.guessing.GSTestCase;
import com.dalsalin.guessing.R;
import com.dalsalin.guessing.api.classes.GSUser;
import com.dalsalin.guessing.dialogs.own.GSOwnRecordDialog;
import com.dalsalin.guessing.dialogs.own.GSOwnRecordView;
import com.dalsalin.guessing.screens.register.GSRegisterScreen;
import com.dalsalin.guessing.screens.welcome.GSWelcomeScreen;

import org.junit.Test;

import java.util.Arrays;

/**
 * Records: sign-in through the register screen, the own record dialog and the top users.
 */
public class RecordsTest extends GSTestCase {

    private GSOwnRecordView ownRecord() {
        // The record view is the first child of the latest own record dialog's content.
        GSOwnRecordDialog dialog = latestDialog(GSOwnRecordDialog.class);
        return (GSOwnRecordView) dialog.baseDialogContentRelativeLayout.getChildAt(0);
    }

    @Test
    public void signInShowsTheOwnRecordAndTheTopUsers() throws Exception {
        startServer(SAMPLE_DATA);
        GSWelcomeScreen welcome = start(GSWelcomeScreen.class);
        welcome.findViewById(R.id.welcomeRecordsRelativeLayout).performClick();
        // Before sign-in, Records starts the register screen for a result; its intent is used both
        // to start that screen and to return the result.
        Intent register = shadowOf(welcome).getNextStartedActivityForResult().intent;

        GSRegisterScreen registerScreen = start(GSRegisterScreen.class, register);
        registerScreen.findViewById(R.id.faceBookAuthorizeLinearLayout).performClick();
        // Sign-in completes asynchronously; the screen then finishes with RESULT_OK and a secret
        // key is stored.
        waitUntil("the sign-in", registerScreen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(registerScreen).getResultCode());
        assertTrue(app.getSecretKey() != null);

        // Delivering RESULT_OK to the welcome screen opens the own record dialog.
        shadowOf(welcome).receiveResult(register, Activity.RESULT_OK, null);
        GSOwnRecordView record = ownRecord();
        // The sample data has three players above the 200 coins of a new player.
        waitUntil("the record", () -> "4".contentEquals(record.meUserPlaceTextView.getText()));
        assertEquals(GSUser.getUser().name, record.meUserNameTextView.getText().toString());
        assertTrue(GSUser.getUser().name.startsWith("Player"));
        // The score is shown with an x prefix.
        assertEquals("x200", record.meUserScoreTextView.getText().toString());

        record.meUserShareButton.performClick();
        Intent share = nextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text gives the same score and place that the dialog showed.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("My score is 200 coins, place 4 in Guessing!"));
        // The first share gives the share bonus.
        assertEquals(Integer.valueOf(230), GSUser.getUser().score);

        // Signed in, Records opens the dialog at once; its list button opens the top users.
        welcome.findViewById(R.id.welcomeRecordsRelativeLayout).performClick();
        ownRecord().meUserRecordsListButton.performClick();
        GSRecordsScreen records = startNext(GSRecordsScreen.class);
        RecyclerView list = records.findViewById(R.id.recordsRecyclerView);
        // Three sample players plus the signed-in one make four rows.
        waitUntil("the top users", () -> list.getChildCount() == 4);
        assertEquals(Arrays.asList("1", "Alice", "x950"), texts(list.getChildAt(0)));
        // The signed-in player is fourth, now with 230 after the share bonus.
        assertEquals(Arrays.asList("4", GSUser.getUser().name, "x230"), texts(list.getChildAt(3)));
        assertEquals(View.GONE, records.baseLoadingRelativeLayout.getVisibility());
    }

    @Test
    public void aFailedCallShowsItsMessage() {
        // This test starts no server, and the top users call ends in its error dialog.
        GSRecordsScreen records = start(GSRecordsScreen.class);
        waitUntil("the error", () -> dialogShows(records.getString(R.string.gs_error_get_top_users)));
        assertEquals(View.GONE, records.baseLoadingRelativeLayout.getVisibility());

        GSRegisterScreen register = start(GSRegisterScreen.class);
        register.findViewById(R.id.faceBookAuthorizeLinearLayout).performClick();
        waitUntil("the sign-in error", () -> dialogShows(register.getString(R.string.gs_error_while_facebook_authorize)));
        // A failed sign-in keeps the register screen open.
        assertTrue(!register.isFinishing());
    }

    @Test
    public void aSignInResultThatReachesARecreatedScreenIsIgnored() {
        GSRegisterScreen register = start(GSRegisterScreen.class);
        // A result delivered to a register screen that started no sign-in leaves it open rather
        // than finishing it.
        shadowOf(register).callOnActivityResult(64206, Activity.RESULT_OK, new Intent());
        assertTrue(!register.isFinishing());
    }
}
