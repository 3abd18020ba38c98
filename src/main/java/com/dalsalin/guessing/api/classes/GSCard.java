/*
 * Database row for one picture card, filled from JSON by Gson and stored by ActiveAndroid, tying
 * an image URL and an answer word to a category. checkCardImage finds the downloaded image on disk
 * and records its path, and getCardImage and getBlurCardImage then read that path. After a history
 * row is written, updateHistoryInfo sets complete and asks the category to recount its finished
 * cards. getGameWords builds the answer choices from the words of other cards in the same
 * category.
 */
package com.dalsalin.guessing.api.classes;

import android.graphics.Bitmap;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dalsalin.guessing.api.GSAPI;
import com.dalsalin.guessing.helpers.GSBlurBuilder;
import com.dalsalin.guessing.helpers.GSImageProcessing;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Table(name = "cards")
public class GSCard extends Model {

    /**
     * Saving a card whose cardId is already stored replaces that row instead of adding a second
     * one; the JSON key is "id".
     */
    @Column(name = "cardId", unique = true, onUniqueConflict = Column.ConflictAction.REPLACE)
    @Expose
    @SerializedName("id")
    public Integer cardId;

    @Column(name = "image_url")
    @Expose
    public String imageUrl;

    @Column(name = "word")
    @Expose
    public String word;

    @Column(name = "category_id")
    @Expose
    @SerializedName("category_id")
    public Integer categoryId;

    @Column(name = "copyright_id")
    @Expose
    public Integer copyrightId;

    @Column(name = "copyright")
    @Expose
    public GSCopyright copyright;

    /**
     * Not read from JSON; only checkCardImage sets it, and it stays null until the image file is
     * found on disk.
     */
    @Column(name="local_file_path")
    public String localFilePath = null;

    /**
     * Holds 1 once a history row exists for the card and 0 otherwise; selectCards filters cards on
     * this value.
     */
    @Column(name="complete")
    public Integer complete = 0;

    public GSCategory getCategory() {
        return new Select().from(GSCategory.class).where("category_id=?", categoryId).executeSingle();
    }

    public GSUserHistoryCard getUserHistoryCard() {
        return new Select().from(GSUserHistoryCard.class).where("card_id=?", cardId).executeSingle();
    }

    /**
     * Unlike checkCardImage, this uses the stored path and saves nothing; it returns null both
     * when no path is recorded and when the file is no longer there.
     */
    public File getImageFile() {
        File retFile = null;
        if (localFilePath != null) {
            retFile = new File(localFilePath);
            if (retFile.exists() == false) {
                retFile = null;
            }
        }
        return retFile;
    }

    /**
     * The result holds the card's own word plus up to three random words from other cards in the
     * same category whose word differs, shuffled so the right answer has no fixed position; a
     * category with just two cards gives a two-word list.
     */
    public ArrayList<String> getGameWords() {
        ArrayList<String> retGameWords = new ArrayList<>();
        retGameWords.add(word);
        List<GSCard> cardsOtherWords = new Select().from(GSCard.class)
                .where("word != ? and category_id = ?", this.word, this.categoryId)
                .orderBy("RANDOM()").limit(3).execute();
        for (GSCard card : cardsOtherWords) {
            retGameWords.add(card.word);
        }
        Collections.shuffle(retGameWords);
        return retGameWords;
    }

    /**
     * Must run after the history row is written, because complete comes from whether that row
     * exists; the category then recounts its completed cards from the saved value.
     */
    public void updateHistoryInfo() {
        GSUserHistoryCard historyCard = getUserHistoryCard();
        complete = historyCard!=null ? 1:0;
        save();
        getCategory().updateGameProgress();
    }

    //region Load card's image
    public Bitmap getCardImage(int width, int height){
        return GSImageProcessing.loadBitmapFromFile(localFilePath, width, height, 2);
    }

    /**
     * A width of 400 passes 100 to the blur helper. The unblurred bitmap is recycled once the
     * blurred copy exists; if loading fails, an Answers event naming the word and URL is logged
     * and null is returned.
     */
    public Bitmap getBlurCardImage(int width, int height) {
        Bitmap retBlurBitmap = null;
        Bitmap cardImage = getCardImage(width, height);
        if (cardImage != null) {
            retBlurBitmap = GSBlurBuilder.blurImage(cardImage, (int)(width/4f));
            cardImage.recycle();
        }
        else {
            String log_message = "Error blur image:"+word +" with url:"+imageUrl;
            Answers.getInstance().logCustom(new CustomEvent(log_message));
        }
        return retBlurBitmap;
    }
    //endregion


    public boolean checkCardImage() {
        // Works out the expected file from the image URL, stores its absolute path or null, and
        // saves the card in both cases so the stored path matches the disk; returns whether the
        // file exists.
        File localFile = GSAPI.fileFromImageUrl(imageUrl);
        if (localFile.exists()) {
            localFilePath = localFile.getAbsolutePath();
        } else {
            localFilePath = null;
        }

        save();

        return (localFilePath!=null);
    }
}
