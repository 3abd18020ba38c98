/*
 * Background worker that keeps the local category and card database in step with the API and shows
 * its progress in a single notification. runLoading checks every stored category, then fetches the
 * category list, saves each entry and fetches any missing cover images. downloadCategory marks one
 * category as queued and starts a second job, which downloads the cover, cards and card images of
 * every queued category. As an IntentService it runs these jobs one after another on its worker
 * thread, and each job ends by removing the notification. Category status changes are posted on
 * the default EventBus so that open screens can refresh.
 */
package com.dalsalin.guessing.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.dalsalin.guessing.GSApp;
import com.dalsalin.guessing.R;
import com.dalsalin.guessing.api.GSAPI;
import com.dalsalin.guessing.api.classes.GSCard;
import com.dalsalin.guessing.api.classes.GSCategory;
import com.dalsalin.guessing.api.classes.GSDataResponse;

import java.io.IOException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class GSGuessingLoadingIntentService extends IntentService {
    /**
     * Private action strings that tell onHandleIntent which job an Intent starts; only the two
     * static helpers create such intents.
     */
    private static final String GS_ActionRunLoading = "com.dalsalin.guessing.screens.categories.action.GS_ActionRunLoading";
    private static final String GS_ActionRunDownloadCategories = "com.dalsalin.guessing.screens.categories.action.GS_ActionRunDownloadCategories";

    public GSGuessingLoadingIntentService() {
        super("GSGuessingLoadingIntentService");
    }

    public static void runLoading(Context context) {
        Intent intent = new Intent(context, GSGuessingLoadingIntentService.class);
        intent.setAction(GS_ActionRunLoading);
        context.startService(intent);
    }

    /**
     * The Queue status is saved before the service starts because downloadCategoriesContent
     * selects its work by that stored status, not from the Intent, which carries no category.
     */
    public static void downloadCategory(Context context, GSCategory category) {
        category.downloadStatus = GSCategory.GSCategoryDownloadStatus.Queue.name();
        category.save();

        EventBus.getDefault().post(category);

        Intent intent = new Intent(context, GSGuessingLoadingIntentService.class);
        intent.setAction(GS_ActionRunDownloadCategories);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null Intent runs no job but still reaches clearNotification.
        if (intent != null) {
            final String action = intent.getAction();
            if (GS_ActionRunLoading.equals(action)) {
                downloadCategories();
            } else if (GS_ActionRunDownloadCategories.equalsIgnoreCase(action)) {
                downloadCategoriesContent();
            }
        }
        clearNotification();
    }

    //loading categories
    //-------------------------------------------------------------------------------------------------------------------------------------------------------------
    private void downloadCategories() {

        checkCategoriesConsistency();

        try {
            notification(getResources().getString(R.string.gs_message_begin_update), 0, 0);
            // execute() is a blocking Retrofit call, which works here because onHandleIntent runs
            // off the main thread; an IOException ends the whole loop and is only printed.
            Response<GSDataResponse<GSCategory>> categoriesResponse = GSApp.getApi().categories().execute();
            if (categoriesResponse.errorBody() == null) {
                for (GSCategory category : categoriesResponse.body().data) {
                    notification(getString(R.string.gs_message_update_category, category.name), 0, 0);

                    // The stored copy is looked up before save writes the fetched category, and is
                    // then passed to checkConsistency as the local counterpart.
                    GSCategory localCategory = GSCategory.findLocalCategory(category);
                    category.save();
                    category.checkConsistency(localCategory);

                    loadCategoryCover(category);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        System.gc();
    }

    private void checkCategoriesConsistency() {
        List<GSCategory> categories = new Select().from(GSCategory.class)
                .execute();
        for (GSCategory oneCategory : categories) {
            notification(getString(R.string.gs_message_check_category, oneCategory.name), 0, 0);
            // Each stored category is passed as its own counterpart, since this runs before any
            // server data is fetched.
            oneCategory.checkConsistency(oneCategory);
        }
    }

    //loading categories content
    //-------------------------------------------------------------------------------------------------------------------------------------------------------------
    private void downloadCategoriesContent() {
        notification(getResources().getString(R.string.gs_message_begin_update), 0, 0);
        List<GSCategory> categories = new Select().from(GSCategory.class)
                .where("download_status=?", GSCategory.GSCategoryDownloadStatus.Queue.name())
                .execute();
        for (GSCategory category : categories) {
            notification(getString(R.string.gs_message_load_category, category.name), 0, 0);
            category.downloadStatus = GSCategory.GSCategoryDownloadStatus.Downloading.name();
            category.save();

            EventBus.getDefault().post(category);

            loadCategoryCover(category);

            updateCards(category);

            category.checkConsistency(category);
        }
    }

    private void loadCategoryCover(GSCategory category) {
        // A cover is downloaded only when the check reports it missing, and the event is posted
        // only in that case.
        if (category.checkCategoryCover() == Boolean.FALSE) {
            GSAPI.getApi().downloadFile(category.imageUrl);
            category.checkCategoryCover();
            EventBus.getDefault().post(category);
        }
    }

    private void updateCards(GSCategory category) {
        try {
            Response<GSDataResponse<GSCard>> cardsResponse = GSApp.getApi().cards(category.categoryId).execute();

            // Existing cards are replaced only when the response has no error body and at least
            // one card; an empty list leaves the stored cards as they were.
            if (cardsResponse.errorBody() == null && cardsResponse.body().data.size() > 0) {
                new Delete().from(GSCard.class)
                        .where("category_id=?", category.categoryId)
                        .execute();
                for (GSCard card : cardsResponse.body().data) {
                    card.save();
                }

                // Cards are read back from the database rather than taken from the response, so
                // the loop works on the saved records.
                List<GSCard> cards = GSCategory.selectCards(category.myIdAsArray(), false, GSCategory.GSCategoryCardsSelectionCheckComplete.None).execute();

                int sizeData = cards.size();
                for (int i=0; i < sizeData; i++) {
                    GSCard card = cards.get(i);
                    // Progress runs from 0 to sizeData - 1 out of sizeData; with 10 cards the bar
                    // ends at 9 of 10, and the final clearNotification removes it.
                    notification(getString(R.string.gs_message_load_category, card.getCategory().name), sizeData, i);
                    card.updateHistoryInfo();

                    if (card.checkCardImage() == Boolean.FALSE) {
                        GSAPI.getApi().downloadFile(card.imageUrl);
                        card.checkCardImage();
                    }

                    category.updateDownloadProgress();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Every call reuses notification id 1000, so each message replaces the previous one and
     * clearNotification removes it. With max 0, which most callers pass, no progress bar is drawn.
     * Being static and using the application context, it can be called without a service instance.
     */
    public static void notification(String message, int max, int progress) {

        Notification.Builder builder = new Notification.Builder(GSApp.getApp());
        builder.setSmallIcon(R.drawable.ic_app);
        builder.setContentTitle(GSApp.getApp().getString(R.string.app_name));
        builder.setContentText(message);
        builder.setAutoCancel(false);
        builder.setProgress(max, progress, false);
        Notification notification = builder.getNotification();

        NotificationManager notificationManager = (NotificationManager) GSApp.getApp().getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(1000, notification);
    }

    public static void clearNotification() {
        NotificationManager notificationManager = (NotificationManager) GSApp.getApp().getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(1000);
    }
}
