/*
 * Database row for one card category, filled from JSON and tracking local download and play state
 * next to the server values. selectCards is the shared query builder over the cards table that the
 * counting and checking methods use. checkConsistency rechecks the cover and every card image on
 * disk, recounts completed and downloaded cards, and settles the download status. It posts the
 * category on the EventBus before and after this work, so observers see Updating and then the
 * result. The progress fields only hold current values after updateGameProgress or
 * updateDownloadProgress has run.
 */
package com.dalsalin.guessing.api.classes;

import android.text.TextUtils;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.From;
import com.activeandroid.query.Select;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dalsalin.guessing.api.GSAPI;

import java.io.File;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

@Table(name="categories")
public class GSCategory extends Model {

    /**
     * Stored in downloadStatus as the constant's name string, which is compared ignoring case.
     */
    public enum GSCategoryDownloadStatus {
        None,
        Updating,
        Queue,
        Downloading,
        Complete
    }

    /**
     * None adds no filter on complete, while Complete and InComplete limit cards to complete=1 and
     * complete=0.
     */
    public enum GSCategoryCardsSelectionCheckComplete {
        None,
        Complete,
        InComplete
    }

    @Column(name = "category_id", unique = true, onUniqueConflict = Column.ConflictAction.REPLACE)
    @Expose
    @SerializedName("id")
    public Integer categoryId;

    @Column(name="name")
    @Expose
    public String name;

    @Column(name="local_file_path")
    public String localFilePath;

    @Column(name="image_url")
    @Expose
    public String imageUrl;

    /**
     * checkConsistency compares this, ignoring case, with the given copy's checksum; a mismatch
     * keeps the status at None.
     */
    @Column(name="checksum")
    @Expose
    public String checksum = "";

    @Column(name="rank")
    @Expose
    public Integer rank = 0;

    /**
     * Percentage from 0 to 100 of the cards whose image is on disk, set by updateDownloadProgress.
     */
    @Column(name="progress")
    public Float progress = 0f;

    /**
     * Card count sent by the server as "cardCount"; it is the divisor for progress.
     */
    @Column(name="total")
    @Expose
    @SerializedName("cardCount")
    public Integer total = 0;

    @Column(name="total_downloaded_cards")
    public Integer totalDownloadedCards = 0;

    @Column(name="complete_cards")
    public Integer completeCards = 0;

    @Column(name="download_status")
    public String downloadStatus = GSCategoryDownloadStatus.None.name();

    @Column(name="updated")
    @Expose
    @SerializedName("updated")
    public Date updated;

    /**
     * Wraps this category's id in a list so selectCards can serve a single category.
     */
    public ArrayList<Integer> myIdAsArray() {
        ArrayList<Integer> retArray = new ArrayList<>();
        retArray.add(this.categoryId);
        return retArray;
    }

    /**
     * Counts all of this category's cards and those with complete=1, stores only the second count,
     * and returns whether the category has any stored cards.
     */
    public boolean updateGameProgress() {
        int cardsForCategory = selectCards(myIdAsArray(), false, GSCategoryCardsSelectionCheckComplete.None).count();
        completeCards = selectCards(myIdAsArray(), false, GSCategoryCardsSelectionCheckComplete.Complete).count();
        save();
        return (cardsForCategory > 0);
    }

    /**
     * Conditions are joined with AND; ids [3,5], localFile TRUE and InComplete give
     * "local_file_path IS NOT NULL AND complete=0 AND category_id in (3,5)". A null or empty id
     * list drops the category filter, localFile FALSE or null adds nothing, and rows come back in
     * random order.
     */
    public static From selectCards(ArrayList<Integer> categoriesId, Boolean localFile, GSCategoryCardsSelectionCheckComplete checkComplete) {
        ArrayList<String> whereArray = new ArrayList<>();
        if (localFile == Boolean.TRUE) {
            whereArray.add("local_file_path IS NOT NULL");
        }

        switch (checkComplete) {
            case Complete:
                whereArray.add("complete=1");
                break;
            case InComplete:
                whereArray.add("complete=0");
                break;
        }
        if (categoriesId != null && categoriesId.size()>0) {
            whereArray.add("category_id in ("+ TextUtils.join(",", categoriesId) + ")");
        }

        String where = TextUtils.join(" AND ", whereArray);

        return new Select().from(GSCard.class).where(where).orderBy("RANDOM()");
    }

    /**
     * True when at least one card in the given categories has its image on disk and is not yet
     * complete.
     */
    public static Boolean hasCardsForCategories(ArrayList<Integer> categoriesIds) {
        return  selectCards(categoriesIds, true, GSCategoryCardsSelectionCheckComplete.InComplete).count() > 0;
    }


    /**
     * For example, total 40 with 30 cards that have local paths gives 75; the method returns true
     * only at exactly 100, and it always saves and posts the category.
     */
    public boolean updateDownloadProgress() {
        boolean retLoaded = false;

        if (updateGameProgress() == Boolean.FALSE) {
            progress = 0f;
        } else {
            totalDownloadedCards = selectCards(myIdAsArray(), true, GSCategoryCardsSelectionCheckComplete.None).count();
            progress = (Float.valueOf(totalDownloadedCards) / Float.valueOf(total)) * 100f;
            // When total is 0 and no card has a file, 0/0 gives NaN, which is reset to 0 here.
            progress = !Float.isNaN(progress) ? progress: 0f;
            retLoaded = progress == 100f;
        }

        save();
        EventBus.getDefault().post(this);

        return retLoaded;
    }

    /**
     * The stored row wins: the given category is saved only when no row has its id, and an
     * existing row is not updated from it.
     */
    public static GSCategory findLocalCategory(GSCategory category) {
        GSCategory localCategory = new Select().from(GSCategory.class).where("category_id=?", category.categoryId).executeSingle();
        if (localCategory==null) {
            category.save();
            localCategory = category;
        }

        return localCategory;
    }

    public boolean checkCategoryCover() {
        File localFile = GSAPI.fileFromImageUrl(imageUrl);
        if (localFile.exists()) {
            localFilePath = localFile.getAbsolutePath();
        } else {
            localFilePath = null;
        }

        save();

        return (localFilePath!=null);
    }

    /**
     * Every card is checked without stopping at the first missing image, so each card's path is
     * refreshed and saved; returns false if any image is missing.
     */
    public boolean checkCardsConsistency() {
        boolean retOk = true;

        List<GSCard> cards = selectCards(this.myIdAsArray(), false, GSCategoryCardsSelectionCheckComplete.None).execute();
        for (GSCard card : cards) {
            if (card.checkCardImage() == Boolean.FALSE) {
                retOk = false;
            }
        }

        return retOk;
    }

    /**
     * New cards are only reported for a category with some cards downloaded and status None; total
     * 40 with 30 downloaded gives 10, and any other case gives 0.
     */
    public Integer countNewCards() {
        Integer retCountNewCards = 0;
        if (this.totalDownloadedCards > 0 && this.downloadStatus.equalsIgnoreCase(GSCategoryDownloadStatus.None.name())) {
            retCountNewCards = this.total - this.totalDownloadedCards;
        }

        return retCountNewCards;
    }

    //region Check consistency

    public void checkConsistency(GSCategory category) {
        // Updating is saved and posted before the checks, so observers can show it while the work
        // runs.
        downloadStatus = GSCategoryDownloadStatus.Updating.name();
        save();
        EventBus.getDefault().post(this);

        checkCategoryCover();
        checkCardsConsistency();
        updateGameProgress();
        updateDownloadProgress();

        // Complete needs the given copy's checksum to match, the cover on disk, a non-zero total
        // and every card downloaded; anything else resets the status to None.
        if (checksum.equalsIgnoreCase(category.checksum) == Boolean.TRUE &&
                localFilePath != null &&
                total.intValue() > 0 &&
                progress == 100f) {

            downloadStatus = GSCategoryDownloadStatus.Complete.name();
        }
        else {
            downloadStatus = GSCategoryDownloadStatus.None.name();
        }

        save();
        EventBus.getDefault().post(this);
    }

    //endregion


    public static int countCategories() {
        return new Select().from(GSCategory.class).count();
    }

    /**
     * toDays rounds down, so 71 hours gives 2 days and counts as new, while 72 hours gives 3 and
     * does not; a null updated returns false.
     */
    public boolean isNew() {
        boolean retNew = false;

        if (updated != null) {
            long uDate = updated.getTime();
            long nDate = new java.util.Date().getTime();
            long diffInMs = nDate - uDate;
            long day = TimeUnit.MILLISECONDS.toDays(diffInMs);

            if (day < 3) {
                retNew = true;
            }
            else{
                retNew = false;
            }
        }

        return retNew;
    }
}
