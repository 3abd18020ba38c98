/*
 * Dialog that shows a cards-complete message. It takes its title from a string resource and builds
 * a new GSCardsCompleteView each time the base dialog asks for content, keeping it in a field.
 */
package com.dalsalin.guessing.dialogs.cardscomplete;

import android.content.Context;
import android.view.View;

import com.dalsalin.guessing.R;
import com.dalsalin.guessing.dialogs.GSBaseDialog;

public class GSCardsCompleteDialog extends GSBaseDialog {

    private GSCardsCompleteView cardsCompleteView;

    public GSCardsCompleteDialog(Context context) {
        super(context);
    }

    @Override
    public String title() {
        return getContext().getResources().getString(R.string.gs_dialog_title_cards_complete);
    }

    @Override
    public View getContentView() {
        this.cardsCompleteView = new GSCardsCompleteView(getContext());
        return cardsCompleteView;
    }
}
