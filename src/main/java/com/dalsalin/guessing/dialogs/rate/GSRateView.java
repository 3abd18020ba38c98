/*
 * Content view for the rate dialog whose constructor inflates the layout straight into itself; it
 * holds no state or references.
 */
package com.dalsalin.guessing.dialogs.rate;

import android.content.Context;
import android.widget.LinearLayout;

import com.dalsalin.guessing.R;

/**
 * Content of GSRateDialog: asks the player to rate the game.
 */
public class GSRateView extends LinearLayout {

    public GSRateView(Context context) {
        super(context);
        initUI();
    }

    private void initUI() {
        inflate(getContext(), R.layout.custom_gsrate_view, this);
    }
}
