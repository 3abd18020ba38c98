package com.dalsalin.guessing.api.classes;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "user_history_card")
public class GSUserHistoryCard extends Model {

    @Column(name = "card_id")
    public Integer cardId;

    @Column(name = "award_coins")
    public Integer awardCoins = 0;

    @Column(name = "correct")
    public Boolean correct = Boolean.FALSE;

    public static void writeHistoryForCard(GSCard card, Boolean correct, Integer awardCoins) {
        // Nothing is recorded without an answer; a wrong one is recorded with no award. An existing
        // row for the card is reused, so each card keeps one history row.
        if (correct != null) {
            GSUserHistoryCard userHistoryCard = card.getUserHistoryCard();
            if (userHistoryCard == null) {
                userHistoryCard = new GSUserHistoryCard();
            }
            userHistoryCard.cardId = card.cardId;
            userHistoryCard.awardCoins = correct.booleanValue() ? awardCoins.intValue() : 0;
            userHistoryCard.correct = correct;
            userHistoryCard.save();

            // Credits coins, then marks the card and category progress complete.
            GSUser.getUser().increaseScore(userHistoryCard.awardCoins);

            card.updateHistoryInfo();
        }
    }


}
