/*
 * Splash activity that shows a version label and a progress bar, then loads every cached bitmap
 * type on a background thread after a one-second pause. Each load moves the bar one step through a
 * post to the UI thread, and when the loop ends the welcome screen is started and the splash
 * finishes.
 */
package com.dalsalin.guessing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalsalin.guessing.helpers.GSResourcesCache;
import com.dalsalin.guessing.screens.welcome.GSWelcomeScreen;

public class SplashScreen extends Activity {

    @Bind(R.id.splashScreenProgressBar) public ProgressBar splashScreenProgressBar;
    @Bind(R.id.splashVersionAppTextView) public TextView splashVersionAppTextView;

    /**
     * Belongs to this instance only, so a newly created activity starts loading again.
     */
    private boolean loadingStarted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gssplash_screen);

        // Must run before the bound fields are used in the lines below.
        ButterKnife.bind(this);

        if (!Boolean.TRUE) {
            GSApp.printKeyHash(this);
        }

        splashVersionAppTextView.setText("1.0.22");
        // The maximum equals the number of resource types, so the bar is full exactly when the
        // loading loop ends.
        splashScreenProgressBar.setMax(GSResourcesCache.GSResourceType.values().length);
        splashScreenProgressBar.setProgress(0);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Bitmaps load off the main thread, once: a restarted screen keeps the loader it has.
        if (loadingStarted) {
            return;
        }
        loadingStarted = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                for (final GSResourcesCache.GSResourceType res : GSResourcesCache.GSResourceType.values()) {
                    GSResourcesCache.getBitmapLazy(res);
                    // Views may only be changed on the UI thread, so each step is posted there
                    // rather than set from this loader thread.
                    incrementProgress();
                }

                // Reached only after every resource type has been requested, so the welcome screen
                // opens after all bitmaps have been requested.
                showWelcomeScreen();
            }
        }).start();
    }

    private void incrementProgress() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                splashScreenProgressBar.setProgress(splashScreenProgressBar.getProgress() + 1);
            }
        });

    }

    private void showWelcomeScreen() {
        final Intent welcomeScreenIntent = new Intent(SplashScreen.this, GSWelcomeScreen.class);
        startActivity(welcomeScreenIntent);
        finish();
    }

}
