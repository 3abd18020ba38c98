/*
 * Application subclass that sets up crash reporting, a private SharedPreferences file, the
 * ActiveAndroid database and OneSignal when the process starts, then exposes itself through the
 * static getApp so other code can reach it. The preferences hold the cached secret key, the
 * one-time share-bonus flag and the other key constants declared here. Navigation helpers build
 * intents and pass them through runActivity, which adds the flags needed to start activities from
 * an application context. shareAction, openShop and openApp check Google Play services
 * availability; shareAction and openApp use the website instead when it is missing, and openShop
 * does nothing.
 */
package com.dalsalin.guessing;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.app.Application;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.onesignal.OneSignal;
import com.dalsalin.guessing.api.GSAPI;
import com.dalsalin.guessing.api.IGSAPI;
import com.dalsalin.guessing.api.classes.GSSettings;
import com.dalsalin.guessing.api.classes.GSUser;
import com.dalsalin.guessing.screens.game.GSGameScreen;
import com.dalsalin.guessing.screens.records.GSRecordsScreen;
import com.dalsalin.guessing.screens.shop.GSShopScreen;

import io.fabric.sdk.android.Fabric;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

public class GSApp extends Application {

    public static final String GS_AppRunCount       = "GS_AppRunCount";

    public static final String GS_AlreadySharedKey  = "GS_AlreadySharedKey";
    public static final String GS_RateAppStateKey   = "GS_RateAppStateKey";

    public static final String GS_SecretKey         = "GS_SecretKey";

    /**
     * Assigned in onCreate, so getApp returns null until the application has been created.
     */
    private static GSApp app                        = null;
    /**
     * Built on the first getDefaultTracker call and reused after that.
     */
    private static Tracker tracker                  = null;

    private SharedPreferences sPref                 = null;
    /**
     * In-memory copy of the GS_SecretKey preference; null means either not read yet or not stored.
     */
    private String secretKey                        = null;

    public static synchronized GSApp getApp() {
        return app;
    }

    public static IGSAPI getApi() {
        return GSAPI.getApi().service;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Fabric.with(this, new Crashlytics());

        app = this;

        // The file is named after the class's simple name, "GSApp", and every key constant above
        // is stored in it; getsPref and getSecretKey need this assignment first.
        sPref = getSharedPreferences(GSApp.class.getSimpleName(), Context.MODE_PRIVATE);

        ActiveAndroid.initialize(this);

        OneSignal.startInit(this).init();
    }

    /**
     * Gets the default {@link Tracker} for this {@link GSApp}.
     * @return tracker
     */
    synchronized public static Tracker getDefaultTracker() {
        if (tracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(getApp());
            tracker = analytics.newTracker(R.xml.global_tracker);
        }
        return tracker;
    }

    public synchronized SharedPreferences getsPref() {
        return sPref;
    }

    public synchronized String getSecretKey() {
        // Preferences are read only while nothing is cached, so after the first hit later calls
        // return the field directly.
        if (secretKey == null && sPref.contains(GS_SecretKey)) {
            secretKey = sPref.getString(GS_SecretKey, null);
        }
        return secretKey;
    }

    public synchronized void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
        // A non-null key is committed synchronously and GSAPI.setApi(null) is called; a null key
        // is only removed from preferences and GSAPI is left as it is.
        if (secretKey != null) {
            sPref.edit().putString(GS_SecretKey, secretKey).commit();
            GSAPI.setApi(null);
        } else {
            sPref.edit().remove(GS_SecretKey).commit();
        }
    }

    public synchronized void runOnUI(Runnable runnable) {
        // Always posts, even from the main thread, so the runnable runs on a later pass of the
        // main looper rather than inline.
        new Handler(getMainLooper()).post(runnable);
    }

    public void openWebSite() {
        try {
            final Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://DalsaLin.com"));
            runActivity(browserIntent);
        } catch (ActivityNotFoundException anfe) {
            Toast.makeText(this, "Can't open web browser", Toast.LENGTH_LONG).show();
        }
    }

    public void shareAction(final String aString) {
        final Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // Both this intent and the chooser need NEW_TASK because they are started from a
        // non-activity context.
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));

        final boolean isGoogle = (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS);
        String shareBody;
        // For a text "Hi", the body is "Hi", a blank line, then the store link built from the
        // package name; without Play services it is the website link.
        if (isGoogle) {
            shareBody = aString + "\n\n" + "https://play.google.com/store/apps/details?id=" + getPackageName();
        } else {
            shareBody = aString + "\n\n http://www.DalsaLin.com";
        }
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);

        try {
            final Intent sIntent = Intent.createChooser(shareIntent, getResources().getString(R.string.gs_share_text));
            sIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            getBaseContext().startActivity(sIntent);
            // The bonus is given once ever, as soon as the chooser starts, whether or not the user
            // actually finishes sharing.
            if (canGiveShareBonus()) {
                GSUser.getUser().increaseScore(GSSettings.shareBonus);
            }
        } catch (Exception e) {
            // Any failure in starting the chooser opens the website instead, and no bonus is given
            // because the check comes after startActivity.
            e.printStackTrace();
            getApp().openWebSite();
        }
    }
    private boolean canGiveShareBonus() {
        boolean result = false;
        // The flag is the presence of the key, not its value; the first call stores it and returns
        // true, every later call returns false until app data is cleared.
        if (!sPref.contains(GS_AlreadySharedKey)) {
            sPref.edit().putString(GS_AlreadySharedKey, GS_AlreadySharedKey).commit();
            result = true;
        }
        return result;
    }

    public void openShop() {
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS) {
            final Intent openIntent = new Intent(this, GSShopScreen.class);
            runActivity(openIntent);
        }
    }

    public void openRecords() {
        final Intent openIntent = new Intent(this, GSRecordsScreen.class);
        runActivity(openIntent);
    }

    public void openGame(final ArrayList<Integer> categories) {
        final Intent openIntent = new Intent(this, GSGameScreen.class);
        // The game screen reads the category ids from this extra key.
        openIntent.putIntegerArrayListExtra(GSGameScreen.GS_GameScreenCategories, categories);
        runActivity(openIntent);
    }

    public void runActivity(final Intent openIntent) {
        // NEW_TASK is required when starting from the application context; SINGLE_TOP reuses an
        // instance already at the top instead of stacking a duplicate.
        openIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(openIntent);
    }

    public static String printKeyHash(Activity context) {
        String result = null;

        try {
            final String packageName = context.getApplicationContext().getPackageName();
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    packageName,
                    PackageManager.GET_SIGNATURES);


            Log.e("Package Name=", context.getApplicationContext().getPackageName());

            // Each signature overwrites result, so the returned string is the SHA-1 hash of the
            // last signature; it stays null if the package lookup or the digest setup fails first.
            for (Signature signature : packageInfo.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                // Base64.DEFAULT ends the string with a newline.
                result = new String(Base64.encode(md.digest(), Base64.DEFAULT));
                Log.e("Key Hash=", result);
            }
        } catch (PackageManager.NameNotFoundException e1) {
            Log.e("Name not found", e1.toString());
        } catch (NoSuchAlgorithmException e) {
            Log.e("No such an algorithm", e.toString());
        } catch (Exception e) {
            Log.e("Exception", e.toString());
        }

        return result;
    }

    public void openApp() {
        final boolean isGoogle = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS;
        if (isGoogle) {
            // The market scheme needs a store app to handle it; if none exists, the
            // ActivityNotFoundException leads to the website.
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            final Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            try {
                runActivity(goToMarket);
            } catch (ActivityNotFoundException ex) {
                openWebSite();
            }
        } else {
            openWebSite();
        }
    }
}
