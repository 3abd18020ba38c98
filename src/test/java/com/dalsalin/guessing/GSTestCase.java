/*
 * Base class for the Robolectric tests. Before each test it clears the app's shared API and event
 * bus and seeds a temporary server data folder with empty categories and cards. Tests then write
 * JSON and images there, start GSGameServer on it, drive activities and services, and pump the
 * main looper. After each test, every activity started through start is destroyed and the server
 * is stopped.
 */
package com.dalsalin.guessing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.activeandroid.query.Select;
import com.dalsalin.guessing.api.GSAPI;
import com.dalsalin.guessing.api.classes.GSCategory;
import com.dalsalin.guessing.server.GSGameServer;
import com.dalsalin.guessing.service.GSGuessingLoadingIntentService;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Runs the app under Robolectric as its host, with the stand-in game server on the address of the
 * gs_api_base_url setting, serving what the test writes into its data folder.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowCheckedBitmap.class)
public abstract class GSTestCase {

    /** The sample data that ships with the server stand-in. */
    protected static final File SAMPLE_DATA = new File("stubs/server-data");

    /**
     * JUnit deletes this folder after each test, so each test's server data starts empty.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    protected GSApp app;
    protected File data;
    private GSGameServer server;
    /**
     * Every activity started via start, kept so that tearDownApp can destroy the ones still alive.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void setUpApp() throws Exception {
        app = (GSApp) RuntimeEnvironment.getApplication();
        // Shared objects of earlier tests must not reach into this one.
        GSAPI.setApi(null);
        // Setting EventBus's private default instance to null makes EventBus.getDefault() build a
        // new bus, dropping subscribers left registered by earlier tests.
        Field defaultBus = EventBus.class.getDeclaredField("defaultInstance");
        defaultBus.setAccessible(true);
        defaultBus.set(null, null);

        // Seeded with empty JSON arrays so that both files exist even in tests that never call
        // writeCategories.
        data = folder.newFolder("server");
        new File(data, "images").mkdirs();
        writeData("categories.json", "[]");
        writeData("cards.json", "[]");
    }

    @After
    public void tearDownApp() {
        for (ActivityController<?> controller : controllers) {
            // Skips activities that the test has already destroyed itself.
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        // Does nothing when no server was started.
        stopServer();
    }

    //region Server and its data
    protected void startServer(File dataDir) throws Exception {
        // The port comes from the app's own base URL, so the app's requests reach this server
        // without other configuration.
        int port = Uri.parse(app.getString(R.string.gs_api_base_url)).getPort();
        server = new GSGameServer(port, dataDir);
        server.start();
    }

    protected void stopServer() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /**
     * Overwrites any earlier file of that name in the data folder.
     */
    protected void writeData(String name, String json) throws Exception {
        Files.write(new File(data, name).toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /** Writes categories 1..count, each with cardsEach cards whose words are c<category>w<n>. */
    protected void writeCategories(int count, int cardsEach, String updated) throws Exception {
        StringBuilder categories = new StringBuilder("[");
        StringBuilder cards = new StringBuilder("[");
        for (int category = 1; category <= count; category++) {
            // A comma goes before every entry but the first. For example, count 2 with cardsEach 1
            // gives categories 1 and 2, and cards 101 and 201 with words c1w1 and c2w1.
            categories.append(category > 1 ? "," : "").append("{\"id\":").append(category)
                    .append(",\"name\":\"Category ").append(category).append("\",\"imageUrl\":\"images/cover")
                    .append(category).append(".png\",\"checksum\":\"sum").append(category).append("\",\"rank\":")
                    .append(category).append(",\"updated\":\"").append(updated).append("\"}");
            copyImage("cover" + category + ".png");
            for (int n = 1; n <= cardsEach; n++) {
                int id = category * 100 + n;
                // The builder holds just "[" until the first card is added, so a length greater
                // than 1 means a card is already there.
                cards.append(cards.length() > 1 ? "," : "").append("{\"id\":").append(id)
                        .append(",\"category_id\":").append(category).append(",\"word\":\"c").append(category)
                        .append("w").append(n).append("\",\"imageUrl\":\"images/card").append(id).append(".png\"}");
                copyImage("card" + id + ".png");
            }
        }
        writeData("categories.json", categories.append("]").toString());
        writeData("cards.json", cards.append("]").toString());
    }

    private void copyImage(String name) throws Exception {
        // Takes the first file the sample images folder lists, so every cover and card gets a copy
        // of the same picture. REPLACE_EXISTING lets a test write its categories more than once.
        File sample = new File(SAMPLE_DATA, "images").listFiles()[0];
        Files.copy(sample.toPath(), new File(data, "images/" + name).toPath(), StandardCopyOption.REPLACE_EXISTING);
    }
    //endregion

    //region The host
    protected <T extends Activity> T start(Class<T> activityClass, Intent intent) {
        // setup() drives the activity through create, start and resume; the controller is kept for
        // teardown.
        ActivityController<T> controller = Robolectric.buildActivity(activityClass, intent).setup();
        controllers.add(controller);
        idle();
        return controller.get();
    }

    protected <T extends Activity> T start(Class<T> activityClass) {
        return start(activityClass, new Intent(app, activityClass));
    }

    /** Starts the activity that the app asked the host for last. */
    protected <T extends Activity> T startNext(Class<T> activityClass) {
        // Takes the intent off the queue of started activities, so a later call sees the next one.
        Intent intent = nextStartedActivity();
        assertTrue("expected " + activityClass.getSimpleName() + " but got " + intent,
                intent != null && intent.getComponent() != null
                        && intent.getComponent().getClassName().equals(activityClass.getName()));
        return start(activityClass, intent);
    }

    protected Intent nextStartedActivity() {
        // Removes the returned intent from the queue; returns null once none are left.
        return shadowOf(app).getNextStartedActivity();
    }

    /** Runs the loading service for the intent that the app started last, as the host would. */
    protected void runStartedService() {
        Intent intent = shadowOf(app).getNextStartedService();
        assertTrue("no service was started", intent != null);
        // The service handles its intent synchronously on the test thread and is then destroyed;
        // idle runs what it posted to the main thread.
        Robolectric.buildIntentService(GSGuessingLoadingIntentService.class, intent).create().handleIntent().destroy();
        idle();
    }

    /** Refreshes the categories through the loading service. */
    protected void refreshCategories() {
        GSGuessingLoadingIntentService.runLoading(app);
        runStartedService();
    }

    /** Refreshes the categories and downloads every one through the loading service. */
    protected void downloadCategories() {
        refreshCategories();
        // Reads the categories stored by the refresh above and runs the download service once per
        // category.
        for (GSCategory category : new Select().from(GSCategory.class).<GSCategory>execute()) {
            GSGuessingLoadingIntentService.downloadCategory(app, category);
            runStartedService();
        }
    }

    /** Runs what is posted to the main thread while the app's own threads work. */
    protected static void idle() {
        // Five steps of 20 ms advance the main looper's clock by 100 ms in all, running each task
        // as it falls due.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** Runs what is posted to the main thread, as time goes by, until the condition holds. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        // A wall-clock limit of 10 seconds; the looper's clock is separate and moves only through
        // idleFor.
        long end = System.currentTimeMillis() + 10000;
        do {
            // The deadline is checked before each round and the condition after it, so at least
            // one round always runs.
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                // The real sleep gives the app's background threads time to finish their work and
                // post results.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        } while (!condition.getAsBoolean());
        // Runs follow-up tasks posted once the condition became true.
        idle();
    }

    protected static <T extends Dialog> T latestDialog(Class<T> dialogClass) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails unless the newest dialog is of that class and still showing.
        assertTrue("expected a showing " + dialogClass.getSimpleName() + " but got " + dialog,
                dialogClass.isInstance(dialog) && dialog.isShowing());
        return dialogClass.cast(dialog);
    }

    /** Whether the latest dialog is showing that text. */
    protected static boolean dialogShows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Matches a whole TextView's text exactly, not a substring, because contains works on the
        // list.
        return dialog != null && dialog.isShowing() && texts(dialog.getWindow().getDecorView()).contains(text);
    }

    /** The texts of every TextView under the view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Buttons are TextViews too, so their labels are collected.
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            // Children are visited depth-first in index order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
    //endregion
}
