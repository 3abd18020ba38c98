/*
 * Serves categories from writeCategories on a local server and opens the welcome screen, which
 * starts the loading service. The test then runs that service with runStartedService and reads
 * back the stored rows through Select. A NotificationProbe on the default EventBus sees each
 * GSCategory the service posts. It notes whether exactly one notification is showing at that
 * moment. The second test runs the service again with the server stopped and expects the first
 * run's rows and covers to be kept.
 */
package com.dalsalin.guessing.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.activeandroid.query.Select;
import com.dalsalin.guessing.GSTestCase;
import com.dalsalin.guessing.R;
import com.dalsalin.guessing.api.classes.GSCategory;
import com.dalsalin.guessing.screens.categories.GSCategoriesScreen;
import com.dalsalin.guessing.screens.welcome.GSWelcomeScreen;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Category refresh: opening the welcome screen starts the loading service, which stores the
 * server's categories and their covers under a progress notification.
 */
public class CategoryRefreshTest extends GSTestCase {

    /** Sees whether the progress notification is up while the service stores categories. */
    public static class NotificationProbe {
        private final NotificationManager notifications;
        /**
         * Only ever set to true, so one category seen under one notification is enough to pass.
         */
        public boolean notified;

        NotificationProbe(NotificationManager notifications) {
            this.notifications = notifications;
        }

        @Subscribe
        public void onCategory(GSCategory category) {
            // EventBus delivers on the posting thread by default, so this sees the notifications
            // as they stand while the service stores the category.
            notified |= shadowOf(notifications).size() == 1;
        }
    }

    /**
     * Rows are ordered by category_id, so the tests find Category 1 at index 0 and Category 2 at
     * index 1.
     */
    private List<GSCategory> storedCategories() {
        return new Select().from(GSCategory.class).orderBy("category_id").execute();
    }

    @Test
    public void theWelcomeScreenStoresTheServersCategoriesWithTheirCovers() throws Exception {
        // 86400000 ms is one day, so the update date is yesterday in the server's text format;
        // this gives two categories with a total of 3 each.
        writeCategories(2, 3, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 86400000)));
        startServer(data);
        start(GSWelcomeScreen.class);

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationProbe probe = new NotificationProbe(notifications);
        // Registered before runStartedService so the probe receives the events of that run.
        EventBus.getDefault().register(probe);
        runStartedService();
        assertTrue(probe.notified);
        assertEquals(0, shadowOf(notifications).size());

        List<GSCategory> categories = storedCategories();
        assertEquals(2, categories.size());
        assertEquals("Category 1", categories.get(0).name);
        for (GSCategory category : categories) {
            assertEquals(Integer.valueOf(3), category.total);
            // A cover must exist as a file on disk, not just as a stored path.
            assertTrue(category.name + " cover", category.localFilePath != null && new File(category.localFilePath).isFile());
            assertEquals(GSCategory.GSCategoryDownloadStatus.None.name(), category.downloadStatus);
        }

        GSCategoriesScreen screen = start(GSCategoriesScreen.class);
        RecyclerView grid = screen.findViewById(R.id.categoriesRecyclerView);
        // The grid fills after the screen starts, so waitUntil retries until both cells exist.
        waitUntil("the grid", () -> grid.getChildCount() == 2);
        assertTrue(texts(grid).toString(), texts(grid).containsAll(Arrays.asList("Category 1", "Category 2", "0/3")));
        // Updated yesterday: the grid marks it new.
        assertTrue(grid.getChildAt(0).findViewById(R.id.categoryViewIsNewTextView).isShown());
    }

    @Test
    public void withTheServerDownTheStoredCategoriesStay() throws Exception {
        writeCategories(2, 3, "2026-12-15 10:00:00");
        startServer(data);
        start(GSWelcomeScreen.class);
        runStartedService();
        // Stopped before the second run, so that run gets nothing from the server.
        stopServer();

        start(GSWelcomeScreen.class);
        runStartedService();
        List<GSCategory> categories = storedCategories();
        assertEquals(2, categories.size());
        assertEquals("Category 2", categories.get(1).name);
        assertEquals(Integer.valueOf(3), categories.get(1).total);
        assertTrue(new File(categories.get(1).localFilePath).isFile());
    }
}
