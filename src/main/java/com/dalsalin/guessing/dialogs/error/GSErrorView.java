/*
 * Static content view for the error dialog, built by inflating its layout into this LinearLayout
 * when constructed.
 */
package com.dalsalin.guessing.dialogs.error;

import android.content.Context;
import android.widget.LinearLayout;

import com.dalsalin.guessing.R;

/**
 * Content of GSErrorDialog: something went wrong.
 */
public class GSErrorView extends LinearLayout {

    public GSErrorView(Context context) {
        super(context);
        initUI();
    }

    private void initUI() {
        inflate(getContext(), R.layout.custom_gserror_view, this);
    }
}
