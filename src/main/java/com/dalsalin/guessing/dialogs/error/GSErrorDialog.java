/*
 * Error dialog whose content is a new GSErrorView, kept in a field. Unlike the other dialogs here,
 * it does not override title.
 */
package com.dalsalin.guessing.dialogs.error;

import android.content.Context;
import android.view.View;

import com.dalsalin.guessing.dialogs.GSBaseDialog;

public class GSErrorDialog extends GSBaseDialog {

    private GSErrorView errorView;

    public GSErrorDialog(Context context) {
        super(context);
    }

    @Override
    public View getContentView() {
        this.errorView = new GSErrorView(getContext());
        return errorView;
    }
}
