/*
 * Drives the categories screen in single- and multi-select modes and checks the category ids it
 * hands to the game screen in the GS_GameScreenCategories extra. Each test writes the server data,
 * starts the server and downloads the categories before opening the screen. openCategories stores
 * the grid in a field that cell reads, so it must run before any cell lookup. The last test checks
 * that a posted category reaches the grid only through the main thread, and that a destroyed
 * screen leaves the event bus.
 */
package com.dalsalin.guessing.screens.categories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.activeandroid.query.Select;
import com.dalsalin.guessing.GSTestCase;
import com.dalsalin.guessing.R;
import com.dalsalin.guessing.api.classes.GSCategory;
import com.dalsalin.guessing.api.classes.GSUser;
import com.dalsalin.guessing.dialogs.simpletext.GSSimpleTextDialog;
import com.dalsalin.guessing.screens.game.GSGameScreen;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

/**
 * Choosing what to play on the categories screen: single-select plays at once, multi-select plays
 * the selected categories with Play, and a category with new cards asks play-or-download.
 */
public class CategorySelectionTest extends GSTestCase {

    /**
     * The grid of the screen opened last; set by openCategories, or directly in the last test.
     */
    private RecyclerView grid;

    private GSCategoriesScreen openCategories(boolean multiSelect, int categories) {
        // The multi-select extra picks the mode the screen opens in.
        Intent intent = new Intent(app, GSCategoriesScreen.class).putExtra(GSCategoriesScreen.GS_CategoriesScreenMultiSelect, multiSelect);
        GSCategoriesScreen screen = start(GSCategoriesScreen.class, intent);
        grid = screen.findViewById(R.id.categoriesRecyclerView);
        // Waits for the expected number of cells, so lookups by name see every category.
        waitUntil("the grid", () -> grid.getChildCount() == categories);
        return screen;
    }

    /** The grid cell of the category with that name; the grid shows the highest rank first. */
    private View cell(String name) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (texts(grid.getChildAt(i)).contains(name)) {
                return grid.getChildAt(i);
            }
        }
        // Listing every grid text shows which names were there when no cell matched.
        throw new AssertionError("no cell " + name + " in " + texts(grid));
    }

    private Intent waitForGame() {
        // A one-element array lets the lambda keep the intent it found, since a lambda cannot
        // assign a local variable.
        Intent[] game = {null};
        waitUntil("the game", () -> (game[0] = nextStartedActivity()) != null);
        assertEquals(GSGameScreen.class.getName(), game[0].getComponent().getClassName());
        return game[0];
    }

    @Test
    public void singleSelectPlaysTheTappedCategory() throws Exception {
        writeCategories(2, 2, "2026-12-15 10:00:00");
        startServer(data);
        downloadCategories();
        openCategories(false, 2);

        cell("Category 2").performClick();
        // In single-select, a tap starts the game at once with only that category's id, here 2.
        assertEquals(Arrays.asList(2), waitForGame().getIntegerArrayListExtra(GSGameScreen.GS_GameScreenCategories));
    }

    @Test
    public void multiSelectPlaysTheSelectedCategoriesWithPlay() throws Exception {
        writeCategories(3, 2, "2026-12-15 10:00:00");
        startServer(data);
        downloadCategories();
        GSCategoriesScreen screen = openCategories(true, 3);
        View play = screen.findViewById(R.id.categoriesPlayButton);
        assertEquals(View.VISIBLE, play.getVisibility());

        // With nothing selected Play has nothing to play and the loading view goes again.
        play.performClick();
        waitUntil("the loading view to go", () -> screen.baseLoadingRelativeLayout.getVisibility() == View.GONE);
        // An empty selection starts no game.
        assertEquals(null, nextStartedActivity());

        cell("Category 1").performClick();
        cell("Category 3").performClick();
        // In multi-select, taps only toggle the selection and start nothing.
        assertEquals(null, nextStartedActivity());
        // Play is at full alpha once categories are selected.
        assertEquals(1f, play.getAlpha(), 0f);
        play.performClick();
        // The ids arrive as 1 then 3 for the two selected cells.
        assertEquals(Arrays.asList(1, 3), waitForGame().getIntegerArrayListExtra(GSGameScreen.GS_GameScreenCategories));
    }

    @Test
    public void aCategoryWithNewCardsAsksToPlayOrDownload() throws Exception {
        writeCategories(1, 2, "2026-12-15 10:00:00");
        startServer(data);
        downloadCategories();
        // The server gets a third card for the category.
        writeCategories(1, 3, "2026-12-15 10:00:00");
        // Refreshing without downloading leaves the two stored cards, so the cell shows "+1" for
        // the one new card.
        refreshCategories();
        openCategories(false, 1);
        assertTrue(texts(grid).toString(), texts(grid).contains("+1"));

        grid.getChildAt(0).performClick();
        GSSimpleTextDialog question = latestDialog(GSSimpleTextDialog.class);
        // In this dialog the negative button is the download choice; pressing it queues the
        // category.
        assertEquals("Download", question.baseDialogNegativeButton.getText().toString());
        question.baseDialogNegativeButton.performClick();
        GSCategory category = new Select().from(GSCategory.class).executeSingle();
        assertEquals(GSCategory.GSCategoryDownloadStatus.Queue.name(), category.downloadStatus);
    }

    @Test
    public void aPostedCategoryJoinsTheGridOnTheMainThreadAndAClosedScreenLeavesTheBus() throws Exception {
        writeCategories(2, 2, "2026-12-15 10:00:00");
        startServer(data);
        downloadCategories();
        // Built with a controller rather than start, so the test can drive pause, stop and destroy
        // itself.
        ActivityController<GSCategoriesScreen> controller = Robolectric.buildActivity(GSCategoriesScreen.class).setup();
        grid = controller.get().findViewById(R.id.categoriesRecyclerView);
        waitUntil("the grid", () -> grid.getChildCount() == 2);

        GSCategory other = new Select().from(GSCategory.class).executeSingle();
        // The changed id makes the posted object a category the grid lacks, so it is added as a
        // third cell.
        other.categoryId = 9;
        EventBus.getDefault().post(other);
        // The grid's list changes only with its notification, on the main thread.
        Thread.sleep(300);
        // After the pause the adapter still counts two, which shows that the posted category waits
        // for the main thread.
        assertEquals(2, grid.getAdapter().getItemCount());
        // Passes once the main looper has delivered the change and the third cell appears.
        waitUntil("the posted category", () -> grid.getChildCount() == 3);

        controller.pause().stop().destroy();
        // After destroy, the screen must no longer be subscribed to category or user events.
        assertFalse(EventBus.getDefault().hasSubscriberForEvent(GSCategory.class));
        assertFalse(EventBus.getDefault().hasSubscriberForEvent(GSUser.class));
    }
}
