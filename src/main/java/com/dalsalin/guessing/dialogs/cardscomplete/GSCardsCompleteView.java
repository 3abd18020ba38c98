/*
 * Fixed content view for the all-cards-complete dialog: its constructor inflates a layout into
 * itself, and it exposes no fields.
 */
package com.dalsalin.guessing.dialogs.cardscomplete;

import android.content.Context;
import android.widget.LinearLayout;

import com.dalsalin.guessing.R;

/**
 * Content of GSCardsCompleteDialog: every card is done.
 */
public class GSCardsCompleteView extends LinearLayout {

    public GSCardsCompleteView(Context context) {
        super(context);
        initUI();
    }

    private void initUI() {
        inflate(getContext(), R.layout.custom_gscardscomplete_view, this);
    }
}
