/*
 * Keeps a single local user row whose database id is saved in shared preferences, so getUser
 * reloads that row or creates and registers a new one. Score changes go through setScore, which
 * posts the user on the EventBus and then saves it, so subscribers can redraw. loadAvatarInto
 * draws the avatar in a circle with Picasso, or a placeholder when there is no image URL.
 */
package com.dalsalin.guessing.api.classes;

import android.content.SharedPreferences;
import android.widget.ImageView;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.squareup.picasso.Picasso;
import com.dalsalin.guessing.GSApp;
import com.dalsalin.guessing.R;
import com.dalsalin.guessing.helpers.GSCircleTransform;

import org.greenrobot.eventbus.EventBus;

@Table(name = "users")
public class GSUser extends Model {

    /**
     * Shared-preferences key that holds the local user's row id.
     */
    public static final String GS_UserId = "GSLocalUserId";

    @Column(name = "userId", unique = true, onUniqueConflict = Column.ConflictAction.REPLACE)
    @Expose
    @SerializedName("id")
    public Integer userId;

    @Column
    @Expose
    public String name;

    @Column
    @Expose
    public String imageUrl;

    /**
     * A new user starts with 200.
     */
    @Column(notNull = true)
    @Expose
    @SerializedName("score")
    public Integer score = 200;

    @Column(notNull = true)
    @Expose
    public Integer place = 0;

    /**
     * With the key present, the user is loaded by the stored row id; without it, a new user is
     * saved with the default score and its id is stored, so later calls return the same row.
     */
    public static GSUser getUser() {
        GSUser retUser;
        if (GSApp.getApp().getsPref().contains(GS_UserId) == true) {
            retUser = GSUser.load(GSUser.class, GSApp.getApp().getsPref().getLong(GS_UserId, -1L));
        }
        else {
            retUser = new GSUser();
            retUser.updateMe();
        }
        return retUser;
    }

    public void updateMe() {
        // save returns the new row id, which is written to preferences; commit writes it before
        // this method continues.
        Long newUserId = this.save();
        SharedPreferences.Editor ed = GSApp.getApp().getsPref().edit();
        ed.putLong(GS_UserId, newUserId);
        ed.commit();
        // Posts the user and saves again, so subscribers learn the starting score.
        this.setScore(this.score);
    }

    public void setScore(Integer score) {
        this.score = score;
        EventBus.getDefault().post(this);
        this.save();
    }

    /**
     * The score must be greater than the amount: a score of 25 with a price of 25 stays unchanged
     * and returns false, while 40 becomes 15 and returns true.
     */
    public boolean decreaseScore(Integer decreaseSize) {
        boolean decreased = false;
        if (this.score > decreaseSize) {
            setScore(this.score-decreaseSize);
            decreased = true;
        }
        return decreased;
    }

    public void increaseScore(Integer awardCoins) {
        setScore(this.score + awardCoins);
    }

    private int stringFullScore;
    private int placeInfo;

    public String getPlaceInfo() {
        return String.valueOf(this.place);
    }

    /**
     * Puts an x before the score, so 200 gives "x200".
     */
    public String getStringFullScore() {
        return "x" + this.score;
    }

    /**
     * Without an image URL the placeholder is set directly; otherwise it shows while Picasso loads
     * the image and crops it to a circle.
     */
    public void loadAvatarInto(ImageView imageView) {
        if (imageUrl != null) {
            Picasso.with(GSApp.getApp()).load(imageUrl).placeholder(R.drawable.ic_placeholder_ava).transform(new GSCircleTransform()).into(imageView);
        }
        else {
            imageView.setImageResource(R.drawable.ic_placeholder_ava);
        }

    }
}
