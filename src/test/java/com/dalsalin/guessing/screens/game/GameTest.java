/*
 * Plays the game screen with real downloaded cards. openGame loads one category and waits for the
 * word list, and the helpers read the shown card, find the right or a wrong word view, scratch the
 * cover with touch events and fetch the result view. The tests follow the score from the 200 coins
 * of a new player. A right word adds the award and each help subtracts 15, while time and helps
 * shrink the award down to a floor. The game field and every helper rely on openGame having run
 * first.
 */
package com.dalsalin.guessing.screens.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalsalin.guessing.GSTestCase;
import com.dalsalin.guessing.api.classes.GSCard;
import com.dalsalin.guessing.api.classes.GSUser;
import com.dalsalin.guessing.api.classes.GSUserHistoryCard;
import com.dalsalin.guessing.dialogs.guessing.GSGuessingCompleteDialog;
import com.dalsalin.guessing.dialogs.guessing.GSGuessingCompleteView;
import com.dalsalin.guessing.controls.timerview.GSTimerView;
import com.dalsalin.guessing.controls.topbar.GSTopBarView;
import com.dalsalin.guessing.dialogs.simpletext.GSSimpleTextDialog;
import com.dalsalin.guessing.screens.shop.GSShopScreen;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * The game: a card under its blurred cover and four words; scratching, guessing, the result
 * dialog and the next card; and the helps of the top bar.
 */
public class GameTest extends GSTestCase {

    /**
     * The screen opened by openGame; every helper reads its views.
     */
    protected GSGameScreen game;

    /** Downloads categories of the given card counts and opens the game on the first. */
    protected void openGame(int cards) throws Exception {
        // The argument is the card count of the single category; the game is then given category
        // id 1.
        writeCategories(1, cards, "2026-12-15 10:00:00");
        startServer(data);
        downloadCategories();
        Intent intent = new Intent(app, GSGameScreen.class)
                .putIntegerArrayListExtra(GSGameScreen.GS_GameScreenCategories, new ArrayList<>(Arrays.asList(1)));
        game = start(GSGameScreen.class, intent);
        // At most four words are shown, so with fewer cards the count is the card count: two cards
        // give two words.
        waitUntil("the words", () -> wordViews().size() == Math.min(4, cards));
    }

    protected GSCard card() {
        // The card whose words are currently offered.
        return game.gameWordsView.getCard();
    }

    protected List<View> wordViews() {
        // The first child of the words view is the list whose rows are the word choices.
        RecyclerView words = (RecyclerView) game.gameWordsView.getChildAt(0);
        List<View> views = new ArrayList<>();
        for (int i = 0; i < words.getChildCount(); i++) {
            views.add(words.getChildAt(i));
        }
        return views;
    }

    protected View wordView(boolean right) {
        for (View view : wordViews()) {
            // Compares ignoring case because the words are shown in upper case. Passing true
            // returns the matching view; false returns the first view that does not match.
            if (texts(view).get(0).equalsIgnoreCase(card().word) == right) {
                return view;
            }
        }
        throw new AssertionError("no " + (right ? "right" : "wrong") + " word");
    }

    /** Scratches the cover with horizontal strokes across it. */
    protected void scratch(int strokes) {
        // The second child of the scratch view is the cover; the first holds the picture.
        View cover = game.gameCardView.scratchImageView.getChildAt(1);
        long time = SystemClock.uptimeMillis();
        cover.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 5, 5, 0));
        for (int i = 1; i <= strokes; i++) {
            // Odd strokes end near the right edge and even ones near the left, each 10 px lower:
            // three strokes move to (width-5, 15), (5, 25), (width-5, 35).
            float x = i % 2 == 1 ? cover.getWidth() - 5 : 5;
            cover.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, x, 5 + i * 10, 0));
        }
        // Lifting the finger at the last stroke's height ends the gesture; idle then runs whatever
        // it posted.
        cover.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 5, 5 + strokes * 10, 0));
        idle();
    }

    protected GSGuessingCompleteView result() {
        // The result view is the first child of the latest result dialog's content.
        return (GSGuessingCompleteView) latestDialog(GSGuessingCompleteDialog.class).baseDialogContentRelativeLayout.getChildAt(0);
    }

    @Test
    public void aCardShowsUnderItsCoverAndScratchingStartsTheTimer() throws Exception {
        openGame(5);
        GSCard card = card();
        // A freshly shown card is not complete yet.
        assertEquals(Integer.valueOf(0), card.complete);
        List<String> words = new ArrayList<>();
        for (View view : wordViews()) {
            words.add(texts(view).get(0));
        }
        assertTrue(words.toString(), words.contains(card.word.toUpperCase()));
        for (String word : words) {
            // The words of category 1 on the server begin with "C1W", so every choice comes from
            // the card's own category.
            assertTrue(word, word.startsWith("C1W"));
        }
        ViewGroup scratchView = game.gameCardView.scratchImageView;
        assertNotNull(((ImageView) scratchView.getChildAt(0)).getDrawable());
        assertTrue(scratchView.getChildAt(1).isShown());

        // The timer does not run before the first scratch.
        assertTrue(!game.gameCardTopBarView.topBarTimerView.isTimerRuns());
        // Most of the allowance: the finger meter fills and shakes.
        scratch(7);
        assertTrue(game.gameCardTopBarView.topBarTimerView.isTimerRuns());
        assertNotNull(game.gameCardTopBarView.topBarFingerView.getAnimation());
    }

    @Test
    public void theRightWordPaysTheAwardAndNextLoadsAnotherCard() throws Exception {
        openGame(3);
        GSCard card = card();
        wordView(true).performClick();

        GSGuessingCompleteView result = result();
        assertEquals("Right", result.titleResultTextView.getText().toString());
        // Guessed at once with no help, the card pays the full award of 50, which takes the score
        // from 200 to 250.
        assertEquals("+50", result.completeCardAwardTextView.getText().toString());
        assertEquals(View.VISIBLE, result.completeCardAwardTextView.getVisibility());
        assertEquals(Integer.valueOf(250), GSUser.getUser().score);
        assertEquals("250", game.gameCardTopBarView.topBarScoreView.scoreTextView.getText().toString());

        latestDialog(GSGuessingCompleteDialog.class).baseDialogPositiveButton.performClick();
        // The positive button continues; a new card id means the next card is shown, and progress
        // reads 2 of 3.
        waitUntil("the next card", () -> !card().cardId.equals(card.cardId));
        assertEquals("2/3", game.gameProgressTextView.getText().toString());
    }

    @Test
    public void aWrongWordShowsTheBlurredPictureAndNoAwardAndExitCloses() throws Exception {
        openGame(3);
        wordView(false).performClick();

        GSGuessingCompleteView result = result();
        assertEquals("Wrong", result.titleResultTextView.getText().toString());
        assertEquals(View.GONE, result.completeCardAwardTextView.getVisibility());
        // With no award, the score stays at the starting 200.
        assertEquals(Integer.valueOf(200), GSUser.getUser().score);
        // The wrong answer is recorded with no award, and the card is done.
        GSUserHistoryCard history = card().getUserHistoryCard();
        assertEquals(Boolean.FALSE, history.correct);
        assertEquals(Integer.valueOf(0), history.awardCoins);
        assertEquals(Integer.valueOf(1), card().complete);
        // The picture loads asynchronously, so the test waits for its drawable.
        waitUntil("the blurred picture", () -> result.completeCardImageView.getDrawable() != null);

        latestDialog(GSGuessingCompleteDialog.class).baseDialogNegativeButton.performClick();
        // The negative button leaves the game.
        assertTrue(game.isFinishing());
    }

    @Test
    public void withNoCardLeftTheAllDoneDialogClosesTheScreen() throws Exception {
        openGame(1);
        wordView(true).performClick();
        // With one card, continuing after it finds none left and shows the all-done dialog.
        latestDialog(GSGuessingCompleteDialog.class).baseDialogPositiveButton.performClick();

        GSSimpleTextDialog allDone = latestDialog(GSSimpleTextDialog.class);
        assertEquals("You have guessed every card!", texts(allDone.baseDialogContentRelativeLayout).get(0));
        allDone.baseDialogPositiveButton.performClick();
        assertTrue(game.isFinishing());
    }

    @Test
    public void aFullTimerCountsAsAWrongAnswer() throws Exception {
        openGame(2);
        scratch(1);
        // The timer's last tick.
        game.gameCardTopBarView.topBarTimerView.updatePercentages(100f);
        // A full timer ends the card as a wrong answer and marks it complete.
        assertEquals("Wrong", result().titleResultTextView.getText().toString());
        assertEquals(Integer.valueOf(1), card().complete);
    }

    @Test
    public void theTimeSinceTheFirstScratchCostsTheAward() throws Exception {
        openGame(2);
        scratch(1);
        // 7.5 s since the first scratch: 7 whole seconds cost 5 * 7 / 3, rounded up to 12.
        Field begin = GSGameScreen.class.getDeclaredField("dateBeginCard");
        begin.setAccessible(true);
        begin.set(game, new Date(System.currentTimeMillis() - 7500));
        wordView(true).performClick();
        // 50 less the 12 for the elapsed time leaves 38.
        assertEquals("+38", result().completeCardAwardTextView.getText().toString());
    }

    //region Helps

    @Test
    public void eachHelpTakes15CoinsAndDoesItsWork() throws Exception {
        openGame(5);
        // Seven strokes start the timer, so the helps act on a running card.
        scratch(7);
        GSTopBarView topBar = game.gameCardTopBarView;

        topBar.topBarFingerView.performClick();
        assertEquals(Integer.valueOf(185), GSUser.getUser().score);
        // The finger help raises the scratch size to 30, from the 15 seen when the help is
        // refused, and stops the meter's animation.
        assertEquals(30f, game.gameCardView.getScratchSize(), 0f);
        assertNull(topBar.topBarFingerView.getAnimation());

        topBar.topBarTimerView.performClick();
        assertEquals(Integer.valueOf(170), GSUser.getUser().score);
        Field maxTime = GSTimerView.class.getDeclaredField("maxTime");
        maxTime.setAccessible(true);
        // maxTime is private; after the timer help it reads 30.
        assertEquals(30f, (Float) maxTime.get(topBar.topBarTimerView), 0f);

        topBar.topBarHalfHelpView.performClick();
        assertEquals(Integer.valueOf(155), GSUser.getUser().score);
        // Idle lets the half help's changes reach the word views.
        idle();
        int disabled = 0;
        for (View word : wordViews()) {
            boolean right = texts(word).get(0).equalsIgnoreCase(card().word);
            if (word.getAlpha() < 1f) {
                // A dimmed word must be a wrong one and must no longer be clickable.
                assertTrue(!right && !word.hasOnClickListeners());
                disabled++;
            }
        }
        // The half help disables exactly two words.
        assertEquals(2, disabled);

        // Three helps cost the award 45 of its 50, but it never drops below 25.
        wordView(true).performClick();
        assertEquals("+25", result().completeCardAwardTextView.getText().toString());
        // 155 plus the floor award of 25 gives 180, where 50 less 45 alone would pay only 5.
        assertEquals(Integer.valueOf(180), GSUser.getUser().score);
    }

    @Test
    public void withTooFewCoinsAHelpOpensTheBuyDialogAndItsPositiveButtonTheShop() throws Exception {
        openGame(2);
        // With exactly 15 coins the help is refused: the score and the scratch size both stay at
        // 15.
        GSUser.getUser().setScore(15);
        game.gameCardTopBarView.topBarFingerView.performClick();
        assertEquals(Integer.valueOf(15), GSUser.getUser().score);
        assertEquals(15f, game.gameCardView.getScratchSize(), 0f);

        GSSimpleTextDialog buy = latestDialog(GSSimpleTextDialog.class);
        assertEquals("Coins", buy.baseDialogTitleTextViewBorder.getText().toString());
        buy.baseDialogPositiveButton.performClick();
        // The buy dialog's positive button opens the shop screen.
        assertEquals(GSShopScreen.class.getName(), nextStartedActivity().getComponent().getClassName());
    }
    //endregion
}
