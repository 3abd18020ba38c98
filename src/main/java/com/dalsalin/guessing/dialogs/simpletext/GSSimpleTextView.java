/*
 * Content view for the simple-text dialog: it inflates its layout and exposes the text view that
 * the dialog fills with its message.
 */
package com.dalsalin.guessing.dialogs.simpletext;

import android.content.Context;
import android.widget.LinearLayout;

import com.dalsalin.guessing.R;
import com.dalsalin.guessing.controls.textview.GSTextView;

/**
 * Content of GSSimpleTextDialog: the message that the dialog sets.
 */
public class GSSimpleTextView extends LinearLayout {

    public GSTextView simpleTextTextView;

    public GSSimpleTextView(Context context) {
        super(context);
        initUI();
    }

    private void initUI() {
        inflate(getContext(), R.layout.custom_gssimpletext_view, this);
        // Stays null until the line above has attached the layout.
        simpleTextTextView = findViewById(R.id.simpleTextTextView);
    }
}
