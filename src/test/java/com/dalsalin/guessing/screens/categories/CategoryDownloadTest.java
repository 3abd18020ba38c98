/*
 * Walks one category from listed to downloaded. The server lists the category, and the categories
 * grid shows its cell with the cloud mark. The confirm dialog only queues the download, and a
 * second run of the started service fetches the cards and their image files. The welcome screen
 * and its service must run first so the grid has a category to show.
 */
package com.dalsalin.guessing.screens.categories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.activeandroid.query.Select;
import com.dalsalin.guessing.GSTestCase;
import com.dalsalin.guessing.R;
import com.dalsalin.guessing.api.classes.GSCard;
import com.dalsalin.guessing.api.classes.GSCategory;
import com.dalsalin.guessing.dialogs.simpletext.GSSimpleTextDialog;
import com.dalsalin.guessing.screens.welcome.GSWelcomeScreen;

import org.junit.Test;

import java.io.File;
import java.util.List;

/**
 * Category download: tapping a category without cards asks to download it; the loading service
 * stores its cards and images and the category ends Complete.
 */
public class CategoryDownloadTest extends GSTestCase {

    @Test
    public void aCategoryWithoutCardsIsDownloadedOnRequest() throws Exception {
        // One category with three cards on the server, none of them downloaded yet.
        writeCategories(1, 3, "2026-12-15 10:00:00");
        startServer(data);
        start(GSWelcomeScreen.class);
        // Runs the service the welcome screen started, which stores the category but none of its
        // cards.
        runStartedService();

        GSCategoriesScreen screen = start(GSCategoriesScreen.class);
        RecyclerView grid = screen.findViewById(R.id.categoriesRecyclerView);
        waitUntil("the grid", () -> grid.getChildCount() == 1);
        View cloud = grid.getChildAt(0).findViewById(R.id.categoryViewCloudImageView);
        View loading = grid.getChildAt(0).findViewById(R.id.categoryViewLoadingLinearLayout);
        assertTrue(cloud.isShown());

        grid.getChildAt(0).performClick();
        GSSimpleTextDialog question = latestDialog(GSSimpleTextDialog.class);
        assertEquals("Download the cards of this category?", texts(question.baseDialogContentRelativeLayout).get(0));
        question.baseDialogPositiveButton.performClick();
        // Confirming only marks the category Queue; nothing is fetched until the service runs
        // again.
        GSCategory category = new Select().from(GSCategory.class).executeSingle();
        assertEquals(GSCategory.GSCategoryDownloadStatus.Queue.name(), category.downloadStatus);

        // This second run does the queued download.
        runStartedService();
        List<GSCard> cards = new Select().from(GSCard.class).execute();
        assertEquals(3, cards.size());
        for (GSCard card : cards) {
            // Each card's image must exist as a file at its stored local path; the card word names
            // the failing card.
            assertTrue(card.word, new File(card.localFilePath).isFile());
        }
        category = new Select().from(GSCategory.class).executeSingle();
        assertEquals(GSCategory.GSCategoryDownloadStatus.Complete.name(), category.downloadStatus);
        assertEquals(100f, category.progress, 0f);
        // The cell updates asynchronously, so the test waits for the loading view to go before
        // checking the cloud.
        waitUntil("the downloaded category", () -> loading.getVisibility() == View.GONE);
        assertTrue(!cloud.isShown());
    }
}
