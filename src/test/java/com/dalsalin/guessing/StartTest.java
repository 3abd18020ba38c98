/*
 * Tests the app's start through SplashScreen. One test runs the full path against the sample
 * server data and checks the welcome screen's title, menu, starting coins and hidden loading
 * overlay. The other restarts the splash mid-load and checks that exactly one welcome screen is
 * requested.
 */
package com.dalsalin.guessing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dalsalin.guessing.helpers.GSResourcesCache;
import com.dalsalin.guessing.screens.welcome.GSWelcomeScreen;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * The start: the launcher SplashScreen fills its bar once per cached background and opens the
 * welcome screen. This is also the README's start, with the server stand-in's sample data.
 */
public class StartTest extends GSTestCase {

    @Test
    public void splashScreenLoadsTheBackgroundsAndOpensTheWelcomeScreen() throws Exception {
        startServer(SAMPLE_DATA);
        SplashScreen splash = start(SplashScreen.class);
        assertEquals("1.0.22", splash.splashVersionAppTextView.getText().toString());

        int backgrounds = GSResourcesCache.GSResourceType.values().length;
        // The bar has one step per resource type, so its maximum is the type count.
        assertEquals(backgrounds, splash.splashScreenProgressBar.getMax());
        waitUntil("the welcome screen", () -> splash.isFinishing());
        // Reading the progress only after finishing shows that the bar reached its maximum before
        // the welcome screen was requested.
        assertEquals(backgrounds, splash.splashScreenProgressBar.getProgress());

        GSWelcomeScreen welcome = startNext(GSWelcomeScreen.class);
        assertEquals("Welcome", welcome.baseTitleTextViewBorder.getText().toString());
        // texts collects every TextView under the content, so the menu labels must appear in
        // exactly this order.
        assertEquals(java.util.Arrays.asList("Play", "Records", "Shop", "Share", "Exit"), texts(welcome.baseContentRelativeLayout));
        // A new install starts with 200 coins.
        assertEquals("200", welcome.baseTopBarView.topBarScoreView.scoreTextView.getText().toString());
        assertTrue(welcome.baseLoadingRelativeLayout.getVisibility() != android.view.View.VISIBLE);
    }

    @Test
    public void aRestartWhileLoadingOpensTheWelcomeScreenOnce() throws Exception {
        // Built directly rather than through start, so the lifecycle calls below can be driven by
        // hand.
        ActivityController<SplashScreen> controller = Robolectric.buildActivity(SplashScreen.class).setup();
        SplashScreen splash = controller.get();
        // The player leaves and comes back while the backgrounds load.
        controller.pause().stop().restart().start().resume();
        waitUntil("the welcome screen", () -> splash.isFinishing());
        // A second loader would open it again once its own wait is over.
        Thread.sleep(1000);
        idle();
        // Each nextStartedActivity call removes one intent, so the null on the next line proves
        // there was no second welcome start.
        assertEquals(GSWelcomeScreen.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertNull(nextStartedActivity());
    }
}
