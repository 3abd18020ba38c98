/*
 * Tests GSUser and GSCategory rules on records saved in the local database. Image files are
 * created empty at the paths fileFromImageUrl gives, so no download or server is needed. Helpers
 * build a category with some of its images present, and a bare server category that carries only a
 * checksum.
 */
package com.dalsalin.guessing.api.classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalsalin.guessing.GSTestCase;
import com.dalsalin.guessing.api.GSAPI;

import org.junit.Test;

import java.io.File;
import java.sql.Date;
import java.util.concurrent.TimeUnit;

/**
 * The rules that the game rests on: paying for helps, a category's progress and status, and what
 * counts as new.
 */
public class RulesTest extends GSTestCase {

    /** A stored category with cards, the first `downloaded` of them with their image on disk. */
    private GSCategory category(int id, int cards, int downloaded) throws Exception {
        GSCategory category = new GSCategory();
        category.categoryId = id;
        category.name = "Category " + id;
        category.checksum = "v1";
        category.total = cards;
        // These URLs are never fetched; only the file path derived from them matters.
        category.imageUrl = "http://127.0.0.1/cover" + id + ".png";
        store(category.imageUrl);
        category.save();
        for (int n = 1; n <= cards; n++) {
            GSCard card = new GSCard();
            card.cardId = id * 100 + n;
            card.categoryId = id;
            card.word = "word" + n;
            card.imageUrl = "http://127.0.0.1/card" + card.cardId + ".png";
            if (n <= downloaded) {
                store(card.imageUrl);
            }
            // Called after the card's image file is created or skipped, so it sees the final state
            // on disk.
            card.checkCardImage();
        }
        return category;
    }

    private void store(String url) throws Exception {
        File file = GSAPI.fileFromImageUrl(url);
        file.getParentFile().mkdirs();
        // createNewFile returns false for an existing file, so storing the same URL twice in one
        // test fails here.
        assertTrue(file.createNewFile());
    }

    private GSCategory server(String checksum) {
        GSCategory category = new GSCategory();
        category.checksum = checksum;
        return category;
    }

    @Test
    public void aHelpIsPaidOnlyWhenTheCoinsStayAboveItsPrice() {
        GSUser user = GSUser.getUser();
        user.setScore(GSSettings.helpPrice);
        // At a score equal to the price, the payment is refused and the score kept; one coin more
        // is accepted and leaves 1.
        assertFalse(user.decreaseScore(GSSettings.helpPrice));
        assertEquals(GSSettings.helpPrice, GSUser.getUser().score);

        user.setScore(GSSettings.helpPrice + 1);
        assertTrue(user.decreaseScore(GSSettings.helpPrice));
        assertEquals(Integer.valueOf(1), GSUser.getUser().score);
    }

    @Test
    public void aCategoryIsCompleteOnlyWithEveryCardItsCoverAndTheServersChecksum() throws Exception {
        GSCategory category = category(1, 4, 3);
        assertFalse(category.updateDownloadProgress());
        // Three of four card images on disk give 75 percent and 3 downloaded cards.
        assertEquals(75f, category.progress, 0f);
        assertEquals(Integer.valueOf(3), category.totalDownloadedCards);
        category.checkConsistency(server("v1"));
        assertEquals(GSCategory.GSCategoryDownloadStatus.None.name(), category.downloadStatus);

        store("http://127.0.0.1/card104.png");
        // All images are present, but a different checksum still leaves the status None.
        category.checkConsistency(server("v2"));
        assertEquals(100f, category.progress, 0f);
        assertEquals(GSCategory.GSCategoryDownloadStatus.None.name(), category.downloadStatus);
        category.checkConsistency(server("V1"));
        // The test expects the checksum match to ignore case: V1 against the stored v1 completes
        // the category.
        assertEquals(GSCategory.GSCategoryDownloadStatus.Complete.name(), category.downloadStatus);

        // Deleting only the cover drops the status back to None.
        assertTrue(GSAPI.fileFromImageUrl(category.imageUrl).delete());
        category.checkConsistency(server("v1"));
        assertEquals(GSCategory.GSCategoryDownloadStatus.None.name(), category.downloadStatus);
    }

    @Test
    public void aCategoryWithoutCardsHasNoProgress() throws Exception {
        GSCategory category = category(1, 0, 0);
        // Total is set to 0 explicitly; progress must come out as 0, not the result of a division.
        category.total = 0;
        assertFalse(category.updateDownloadProgress());
        assertEquals(0f, category.progress, 0f);
        category.checkConsistency(server("v1"));
        assertEquals(GSCategory.GSCategoryDownloadStatus.None.name(), category.downloadStatus);
    }

    @Test
    public void newCardsAndNewCategoriesAreCountedOnlyWhenTheyAre() throws Exception {
        GSCategory category = category(1, 3, 3);
        category.updateDownloadProgress();
        category.total = 5;
        // Three downloaded cards against a total of 5 count as 2 new cards.
        assertEquals(Integer.valueOf(2), category.countNewCards());
        category.downloadStatus = GSCategory.GSCategoryDownloadStatus.Downloading.name();
        // While the category is downloading, no card counts as new.
        assertEquals(Integer.valueOf(0), category.countNewCards());
        GSCategory notDownloaded = category(2, 3, 0);
        notDownloaded.updateDownloadProgress();
        notDownloaded.total = 5;
        // A category with no downloaded cards also reports 0 new cards.
        assertEquals(Integer.valueOf(0), notDownloaded.countNewCards());

        long now = System.currentTimeMillis();
        // Before updated is set here, the category built above counts as not new.
        assertFalse(category.isNew());
        category.updated = new Date(now - TimeUnit.HOURS.toMillis(71));
        assertTrue(category.isNew());
        category.updated = new Date(now - TimeUnit.HOURS.toMillis(72));
        // The boundary between new and not new falls between 71 and 72 hours.
        assertFalse(category.isNew());
    }
}
