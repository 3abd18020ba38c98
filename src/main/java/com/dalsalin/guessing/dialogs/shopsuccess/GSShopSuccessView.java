/*
 * Content view for the purchase-success dialog; it inflates its layout and keeps the coins text
 * view so the dialog can set the amount.
 */
package com.dalsalin.guessing.dialogs.shopsuccess;

import android.content.Context;
import android.widget.LinearLayout;

import com.dalsalin.guessing.R;
import com.dalsalin.guessing.controls.textview.GSTextView;

/**
 * Content of GSShopSuccessDialog: the coins that a purchase added.
 */
public class GSShopSuccessView extends LinearLayout {

    public GSTextView shopSuccessCoinsTextView;

    public GSShopSuccessView(Context context) {
        super(context);
        initUI();
    }

    private void initUI() {
        inflate(getContext(), R.layout.custom_gsshopsuccess_view, this);
        // Looked up only after inflate has attached the layout to this view.
        shopSuccessCoinsTextView = findViewById(R.id.shopSuccessCoinsTextView);
    }
}
