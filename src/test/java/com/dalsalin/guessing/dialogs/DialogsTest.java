/*
 * Builds each dialog directly on a started welcome screen and checks that it shows with the
 * expected title and content texts. No screen flow opens these dialogs here. assertShows is the
 * shared check, and every call passes its content strings in the order texts returns them from the
 * content layout.
 */
package com.dalsalin.guessing.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalsalin.guessing.GSTestCase;
import com.dalsalin.guessing.R;
import com.dalsalin.guessing.dialogs.cardscomplete.GSCardsCompleteDialog;
import com.dalsalin.guessing.dialogs.error.GSErrorDialog;
import com.dalsalin.guessing.dialogs.share.GSShareDialog;
import com.dalsalin.guessing.dialogs.shopsuccess.GSShopSuccessDialog;
import com.dalsalin.guessing.screens.welcome.GSWelcomeScreen;

import org.junit.Test;

import java.util.Arrays;

/**
 * The dialogs that nothing opens yet can be built and shown with their content.
 */
public class DialogsTest extends GSTestCase {

    /**
     * Shows the dialog and lets the main looper run so it is up. It then compares the title and
     * the full ordered list of content texts, so an extra or a missing text fails the list
     * comparison.
     */
    private void assertShows(GSBaseDialog dialog, String title, String... content) {
        dialog.show();
        idle();
        assertTrue(dialog.isShowing());
        assertEquals(title, dialog.baseDialogTitleTextViewBorder.getText().toString());
        assertEquals(Arrays.asList(content), texts(dialog.baseDialogContentRelativeLayout));
    }

    @Test
    public void theUnopenedDialogsShowTheirContent() {
        GSWelcomeScreen screen = start(GSWelcomeScreen.class);
        assertShows(new GSCardsCompleteDialog(screen), "Well done", screen.getString(R.string.gs_text_cards_complete_message));
        assertShows(new GSErrorDialog(screen), "Attention", screen.getString(R.string.gs_text_error_message));
        GSShareDialog share = new GSShareDialog(screen);
        assertShows(share, "Share", screen.getString(R.string.gs_text_share_game_message));
        assertEquals("Share", share.baseDialogPositiveButton.getText().toString());
        // The amount given to the constructor, 300, shows as its own text after the message.
        assertShows(new GSShopSuccessDialog(screen, 300), "Thank you", screen.getString(R.string.gs_text_coins_added), "300");
    }
}
