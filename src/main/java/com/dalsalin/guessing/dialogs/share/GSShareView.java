/*
 * Content view for the share dialog; construction inflates its layout into this LinearLayout, and
 * nothing else is kept.
 */
package com.dalsalin.guessing.dialogs.share;

import android.content.Context;
import android.widget.LinearLayout;

import com.dalsalin.guessing.R;

/**
 * Content of GSShareDialog: asks the player to share the game.
 */
public class GSShareView extends LinearLayout {

    public GSShareView(Context context) {
        super(context);
        initUI();
    }

    private void initUI() {
        inflate(getContext(), R.layout.custom_gsshare_view, this);
    }
}
