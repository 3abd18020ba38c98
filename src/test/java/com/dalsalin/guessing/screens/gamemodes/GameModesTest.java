/*
 * Taps each row of the game modes screen and checks what it starts or shows. tap clicks a row by
 * id and runs the main looper, so started activities and dialogs are ready to inspect.
 * dialogMessage reads the first content text of the latest simple dialog. Mixed mode is checked in
 * three states: no categories stored, categories without cards, and every card already answered.
 */
package com.dalsalin.guessing.screens.gamemodes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.activeandroid.query.Select;
import com.dalsalin.guessing.GSTestCase;
import com.dalsalin.guessing.R;
import com.dalsalin.guessing.api.classes.GSCard;
import com.dalsalin.guessing.api.classes.GSCategory;
import com.dalsalin.guessing.api.classes.GSUserHistoryCard;
import com.dalsalin.guessing.dialogs.simpletext.GSSimpleTextDialog;
import com.dalsalin.guessing.screens.categories.GSCategoriesScreen;
import com.dalsalin.guessing.screens.game.GSGameScreen;

import org.junit.Test;

/**
 * The game modes: one or several categories, mixed (all), share and cancel.
 */
public class GameModesTest extends GSTestCase {

    private GSGameModesScreen modes;

    private void tap(int row) {
        modes.findViewById(row).performClick();
        idle();
    }

    private String dialogMessage() {
        return texts(latestDialog(GSSimpleTextDialog.class).baseDialogContentRelativeLayout).get(0);
    }

    @Test
    public void oneOrSeveralCategoriesOpenTheCategoriesScreen() {
        modes = start(GSGameModesScreen.class);
        tap(R.id.gameModeSelectCategoryRelativeLayout);
        Intent single = nextStartedActivity();
        assertEquals(GSCategoriesScreen.class.getName(), single.getComponent().getClassName());
        assertEquals(false, single.getBooleanExtra(GSCategoriesScreen.GS_CategoriesScreenMultiSelect, false));

        tap(R.id.gameModeMultiCategoriesRelativeLayout);
        // The multi row sets the extra to true.
        assertEquals(true, nextStartedActivity().getBooleanExtra(GSCategoriesScreen.GS_CategoriesScreenMultiSelect, false));
    }

    @Test
    public void mixedWithoutCategoriesOffersTheRefresh() throws Exception {
        writeCategories(2, 1, "2026-12-15 10:00:00");
        // The server is up but nothing has been refreshed, so no categories are stored when mixed
        // is tapped.
        startServer(data);
        modes = start(GSGameModesScreen.class);
        tap(R.id.gameModeMixedRelativeLayout);

        GSSimpleTextDialog noCategories = latestDialog(GSSimpleTextDialog.class);
        assertEquals("No categories", noCategories.baseDialogTitleTextViewBorder.getText().toString());
        noCategories.baseDialogPositiveButton.performClick();
        // The positive button starts the refresh service; running it stores both server
        // categories.
        runStartedService();
        assertEquals(2, GSCategory.countCategories());
    }

    @Test
    public void mixedPlaysEveryCategoryUntilEveryCardIsDone() throws Exception {
        writeCategories(2, 1, "2026-12-15 10:00:00");
        startServer(data);
        // Stores the category list only; no cards are downloaded, so mixed finds nothing to play.
        refreshCategories();
        modes = start(GSGameModesScreen.class);
        tap(R.id.gameModeMixedRelativeLayout);
        assertEquals(modes.getString(R.string.gs_error_no_cards_for_game), dialogMessage());

        downloadCategories();
        tap(R.id.gameModeMixedRelativeLayout);
        Intent game = nextStartedActivity();
        assertEquals(GSGameScreen.class.getName(), game.getComponent().getClassName());
        // Mixed passes an empty category list rather than naming categories, and the modes screen
        // closes.
        assertTrue(game.getIntegerArrayListExtra(GSGameScreen.GS_GameScreenCategories).isEmpty());
        assertTrue(modes.isFinishing());

        for (GSCard card : new Select().from(GSCard.class).<GSCard>execute()) {
            // Records a correct answer worth 30 coins for each card, so every card counts as
            // answered.
            GSUserHistoryCard.writeHistoryForCard(card, true, 30);
        }
        // A new screen is started because the previous one is finishing.
        modes = start(GSGameModesScreen.class);
        tap(R.id.gameModeMixedRelativeLayout);
        assertEquals("You have guessed every card!", dialogMessage());
        // With every card answered, nothing is started.
        assertEquals(null, nextStartedActivity());
    }

    @Test
    public void shareOpensTheChooserAndCancelCloses() {
        modes = start(GSGameModesScreen.class);
        tap(R.id.gameModeShareRelativeLayout);
        Intent chooser = nextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text begins with the share message; more text may follow it.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(modes.getString(R.string.gs_share_message)));

        tap(R.id.gameModeCancelRelativeLayout);
        // Cancel closes the screen.
        assertTrue(modes.isFinishing());
    }
}
