/*
 * Dialog shown after a guess. It wraps a GSGuessingCompleteView, fills it with the card, the
 * verdict and the award, and relabels the base dialog's two buttons as next and exit.
 */
package com.dalsalin.guessing.dialogs.guessing;

import android.content.Context;
import android.view.View;

import com.dalsalin.guessing.R;
import com.dalsalin.guessing.api.classes.GSCard;
import com.dalsalin.guessing.dialogs.GSBaseDialog;

public class GSGuessingCompleteDialog extends GSBaseDialog {

    private GSGuessingCompleteView guessingCompleteView;
    private final GSCard card;
    private final Boolean correct;

    public GSGuessingCompleteDialog(Context context, GSCard card, Boolean correct, Integer award) {
        super(context);
        this.card = card;
        this.correct = correct;

        // guessingCompleteView is assigned only in getContentView, so that call must already have
        // happened by this line. The field has no initializer, so a value assigned during super()
        // is kept.
        guessingCompleteView.setInfoComplete(card, correct, award);

        baseDialogPositiveButton.setText(R.string.gs_text_next);
        baseDialogNegativeButton.setText(R.string.gs_text_exit);
    }

    @Override
    public String title() {
        return getContext().getString(R.string.gs_dialog_title_answer);
    }

    @Override
    public View getContentView() {
        this.guessingCompleteView = new GSGuessingCompleteView(getContext());
        return guessingCompleteView;
    }
}
