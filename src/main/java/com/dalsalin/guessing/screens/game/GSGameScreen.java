/*
 * Activity running a scratch-and-guess round over cards from the category ids passed in the
 * intent. onCreate binds views, registers itself as listener of the top bar, timer, card and word
 * views, counts unfinished cards and loads the first one. Scratching starts the timer; a chosen
 * word or a full timer ends the card through showDialogWordGuessing, which subtracts a time cost
 * from the award, writes history and offers the next card. Help actions spend user score and lower
 * the award. The visible flag, set by lifecycle callbacks, blocks results while the activity is
 * paused or stopped.
 */
package com.dalsalin.guessing.screens.game;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.activeandroid.query.From;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.android.gms.analytics.HitBuilders;
import com.smaato.soma.BannerView;
import com.dalsalin.guessing.GSApp;
import com.dalsalin.guessing.R;
import com.dalsalin.guessing.api.classes.GSCard;
import com.dalsalin.guessing.api.classes.GSCategory;
import com.dalsalin.guessing.api.classes.GSSettings;
import com.dalsalin.guessing.api.classes.GSUser;
import com.dalsalin.guessing.api.classes.GSUserHistoryCard;
import com.dalsalin.guessing.controls.gamewords.GSGameWordsView;
import com.dalsalin.guessing.controls.textview.GSTextView;
import com.dalsalin.guessing.controls.timerview.GSTimerView;
import com.dalsalin.guessing.controls.topbar.GSTopBarView;
import com.dalsalin.guessing.dialogs.GSBaseDialog;
import com.dalsalin.guessing.dialogs.guessing.GSGuessingCompleteDialog;
import com.dalsalin.guessing.dialogs.simpletext.GSSimpleTextDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GSGameScreen extends Activity implements GSGameWordsView.IGSGameWordsViewListener, View.OnClickListener, GSTopBarView.IGSTopBarViewListener, GSGameCardView.IGSGameCardViewListener, GSTimerView.IGSTimerViewListener {

    /**
     * Intent extra key holding an ArrayList of Integer category ids, read in onCreate with
     * getIntegerArrayListExtra.
     */
    public static final String GS_GameScreenCategories = "GS_GameScreenCategories";
    @Bind(R.id.gameCardTopBarView) public GSTopBarView gameCardTopBarView;
    @Bind(R.id.gameCardView) public GSGameCardView gameCardView;
    @Bind(R.id.gameWordsView) public GSGameWordsView gameWordsView;
    @Bind(R.id.gameLoadingRelativeLayout) public RelativeLayout gameLoadingRelativeLayout;
    @Bind(R.id.gameLoadingTextView) public TextView gameLoadingTextView;
    @Bind(R.id.inMobiGameBanner) public BannerView inMobiBanner;
    @Bind(R.id.gameProgressTextView) public GSTextView gameProgressTextView;
    @Bind(R.id.gameProgressBar) public ProgressBar gameProgressBar;

    /**
     * Points the player can win for the current card; starts at GSSettings.cardMaxPrice and only
     * changes through measureAward, which keeps it at least cardMinPrice.
     */
    private Integer award = 0;
    /**
     * Set by the first scratch of a card; null means no scratch yet, which makes timeCostCalc
     * return zero.
     */
    private Date dateBeginCard = null;
    private Integer leftCards = 0;
    private Integer total;
    /**
     * True after onCreate, onStart or onRestart and false after onPause, onStop or onDestroy.
     */
    public Boolean visible = false;
    private ArrayList<Integer> gameCategories;
    private GSCard gameCurrentCard;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gsgame_layout);
        ButterKnife.bind(this);
        visible = true;
        GSApp.getDefaultTracker().setScreenName(getClass().getSimpleName());
        GSApp.getDefaultTracker().send(new HitBuilders.ScreenViewBuilder().build());

        this.gameCategories = getIntent().getIntegerArrayListExtra(GS_GameScreenCategories);
        initUI();
        // initUI must run first: it wires the listeners and sets total, which the progress text
        // and bar rely on.
        loadNextGameCard();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (inMobiBanner!=null){
            inMobiBanner.asyncLoadNewBanner();
        }
        visible = true;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        visible = true;
    }


    @Override
    protected void onPause() {
        super.onPause();
        visible = false;
    }

    private void initUI(){
        gameCardTopBarView.topBarTimerView.setListener(this);
        gameCardTopBarView.setListener(this);
        gameCardView.setListener(this);
        gameWordsView.setListener(this);
        updateUserInfo();
        gameLoadingRelativeLayout.setVisibility(View.VISIBLE);
        // total is counted once here and stays fixed; leftCards is recounted on every
        // loadNextGameCard.
        total = GSCategory.selectCards(gameCategories, true, GSCategory.GSCategoryCardsSelectionCheckComplete.InComplete).count();
        leftCards = total;
        gameProgressBar.setMax(total);
    }


    private void updateUserInfo(){
        GSUser.getUser();
    }

    @Override
    public void selectWord(String selWord) {
        // Case-insensitive match against the current card's word; the result goes straight to the
        // end-of-card dialog.
        boolean isSuccessAnswer = gameCurrentCard.word.equalsIgnoreCase(selWord);
        showDialogWordGuessing(isSuccessAnswer);
    }


    public void loadNextGameCard(){
        // Each call re-runs the query for unfinished cards in the chosen categories and takes its
        // first row with executeSingle.
        From selection = GSCategory.selectCards(gameCategories,true, GSCategory.GSCategoryCardsSelectionCheckComplete.InComplete);
        leftCards = selection.count();
        if (leftCards > 0){
            gameCurrentCard = selection.executeSingle();
            if (gameCurrentCard != null){
                try{
                    updateCardStateInitial();
                }
                catch (Exception ex){
                    Answers.getInstance().logCustom(new CustomEvent("Try load card:"+ gameCurrentCard.cardId.toString() +" EX:"+ex.getMessage()));
                    gameCurrentCard.localFilePath = null;
                    gameCurrentCard.save();
                    loadNextGameCard();
                    return;
                }
            }
            else{
                if (gameCategories != null){
                    Answers.getInstance().logCustom(new CustomEvent("Try load cards for category "+TextUtils.join(",",gameCategories)));
                }
                else {
                    Answers.getInstance().logCustom(new CustomEvent("Try load cards but got error"));
                }

            }
        }
        else {
            gameCardsEnd();
        }
        // Reached when a card loaded, when the query returned no card, and after the all-complete
        // dialog is shown.
        gameLoadingRelativeLayout.setVisibility(View.GONE);
        gameProgressTextView.setText(getResources().getString(R.string.gs_text_category_progress,leftCards,total));
        // The bar shows remaining cards, not finished ones: with total 10 and 3 left it is filled
        // to 3 of 10.
        gameProgressBar.setProgress(leftCards);
    }

    private void updateCardStateInitial(){
        // Per-card reset: full award, no start time, fresh word and card views, reset timer, empty
        // finger indicator and a single scratch step.
        award = GSSettings.cardMaxPrice;
        dateBeginCard = null;
        gameWordsView.setCard(gameCurrentCard);
        gameCardView.setCard(gameCurrentCard);
        gameCardTopBarView.topBarTimerView.resetTimer();
        gameCardTopBarView.topBarFingerView.scratchPercent(0f);
        gameCardView.setScratchSize(GSSettings.scratchPercentSize);
    }

    private void gameCardsEnd(){
        GSSimpleTextDialog simpleTextDialog = GSSimpleTextDialog.showDialog(GSGameScreen.this,getString(R.string.gs_dialog_title_cards_complete),getString(R.string.gs_message_complete_all_cards),true,false);
        simpleTextDialog.setListener(new GSBaseDialog.IGSBaseDialogListener() {
            @Override
            public void dismissAction(GSBaseDialog.EGSBaseDialogButtons button) {
                finish();
            }
        });
        simpleTextDialog.show();
    }


    @Override
    public void onClick(View v) {

    }

    @Override
    public void scoreAction() {
        showDialogBuyCoins();
    }

    @Override
    public void timerAction() {
        GSUser user = GSUser.getUser();
        // When decreaseScore returns false, only the buy-coins dialog is shown and the award stays
        // as it was.
        if (user.decreaseScore(GSSettings.helpPrice)){
            measureAward(GSSettings.helpPrice);
            gameCardTopBarView.topBarTimerView.addGuessTime();
        }
        else{
            showDialogBuyCoins();
        }
    }

    @Override
    public void fingerAction() {
        GSUser user = GSUser.getUser();
        if (user.decreaseScore(GSSettings.helpPrice)){
            measureAward(GSSettings.helpPrice);
            // Adds one more scratch step to the limit so the card's isCanDraw allows drawing
            // again, and zeroes the finger indicator for the new step.
            gameCardView.setScratchSize(gameCardView.getScratchSize()+GSSettings.scratchPercentSize);
            gameCardTopBarView.topBarFingerView.scratchPercent(0f);}
        else{
            showDialogBuyCoins();
        }
    }

    @Override
    public void halfHelpAction() {
        GSUser user = GSUser.getUser();
        if (user.decreaseScore(GSSettings.helpPrice)){
            measureAward(GSSettings.helpPrice);
            gameWordsView.removeHalf();
        }
        else{
            showDialogBuyCoins();
        }
    }

    @Override
    public void scratchUpdate(float scratchedPercent) {
        // The first scratch of a card starts the timer and stamps the start time used by
        // timeCostCalc.
        if (gameCardTopBarView.topBarTimerView.isTimerRuns() == false){
            gameCardTopBarView.topBarTimerView.runTimer();
            dateBeginCard = new Date();
        }
        gameCardTopBarView.topBarFingerView.scratchPercent(scratchedPercent);
    }



    private void showDialogBuyCoins(){
        gameCardTopBarView.showBuyDialog(GSGameScreen.this);
    }

    @Override
    public void updateTimer(float percent) {
        // A full timer counts as a wrong answer.
        if (percent >= 100.0f){
           showDialogWordGuessing(false);
        }
    }

    private void measureAward(Integer decreaseSize){
        // Example: award 10 with a cost of 12 and cardMinPrice 2 gives max(2, -2) = 2.
        award = Math.max(GSSettings.cardMinPrice,award - decreaseSize);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Reset here and in onDestroy; scratchUpdate runs the timer again on the next scratch when
        // isTimerRuns reports false.
        gameCardTopBarView.topBarTimerView.resetTimer();
        visible = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        gameCardTopBarView.topBarTimerView.resetTimer();
        visible = false;
    }

    private int timeCostCalc(){
        if (dateBeginCard == null){
            return 0;
        }
        Date endDate = new Date();
        long diffInMs = endDate.getTime() - dateBeginCard.getTime();
        // toSeconds truncates before the float conversion: 7500 ms gives 7 s, then ceil(5*7/3) =
        // ceil(11.67) = 12 points.
        float diffInSec = TimeUnit.MILLISECONDS.toSeconds(diffInMs);
        return (int)Math.ceil((5.0f * diffInSec / 3.0f));
    }

    private void showDialogWordGuessing(Boolean isSuccessAnswer){
        // While not visible the result is neither recorded nor shown, and the award and timer are
        // left untouched.
        if (visible == null || !visible){
            return;
        }

        // The time cost is taken before the history is written, so the stored award includes it.
        measureAward(timeCostCalc());
        gameCardTopBarView.topBarTimerView.resetTimer();
        GSUserHistoryCard.writeHistoryForCard(gameCurrentCard,isSuccessAnswer,award);
        GSGuessingCompleteDialog completeDialog = new GSGuessingCompleteDialog(GSGameScreen.this,gameCurrentCard,isSuccessAnswer,award);
        completeDialog.setListener(new GSBaseDialog.IGSBaseDialogListener() {
            @Override
            public void dismissAction(GSBaseDialog.EGSBaseDialogButtons button) {
                // The positive button continues with the next card; any other button closes the
                // screen.
                if (button == GSBaseDialog.EGSBaseDialogButtons.positive){
                    loadNextGameCard();
                }
                else{
                    finish();
                }
            }
        });
        completeDialog.show();
        // A user with a server id is refreshed from the me endpoint; a response without an error
        // body is applied locally through updateMe, and failures do nothing.
        if (GSUser.getUser().userId != null){
            GSApp.getApi().me(GSUser.getUser()).enqueue(new Callback<GSUser>() {
                @Override
                public void onResponse(Call<GSUser> call, Response<GSUser> response) {
                    if (response.errorBody() == null){
                        GSUser user = response.body();
                        user.updateMe();
                    }
                }

                @Override
                public void onFailure(Call<GSUser> call, Throwable t) {
                }
            });
        }

    }



}
