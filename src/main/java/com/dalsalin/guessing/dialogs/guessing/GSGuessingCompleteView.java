/*
 * Result panel for one guessed card. It inflates its layout, binds four child views and gives the
 * three text views a white stroke one grid unit wide. setInfoComplete fills in the word, award and
 * verdict at once, then loads the card picture on a background thread and posts it back to the UI
 * thread. A correct guess shows the clear image, a green success title and the award. A wrong one
 * shows the blurred image and a red error title, and hides the award.
 */
package com.dalsalin.guessing.dialogs.guessing;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalsalin.guessing.GSApp;
import com.dalsalin.guessing.R;
import com.dalsalin.guessing.api.classes.GSCard;
import com.dalsalin.guessing.controls.textview.GSTextView;

public class GSGuessingCompleteView extends LinearLayout {

    @Bind(R.id.completeCardResultTextView)
    public GSTextView titleResultTextView;
    @Bind(R.id.completeCardImageView)
    public ImageView completeCardImageView;
    @Bind(R.id.completeCardGuessWordTextView)
    public GSTextView completeCardGuessWordTextView;
    @Bind(R.id.completeCardAwardTextView)
    public GSTextView completeCardAwardTextView;

    public GSGuessingCompleteView(Context context) {
        super(context);
        initUI();
    }

    private void initUI() {
        // The layout must be inflated into this view before ButterKnife.bind, because binding
        // looks up the ids among this view's children.
        inflate(getContext(), R.layout.custom_gscompletecard_view, this);
        ButterKnife.bind(this);

        titleResultTextView.setStrokeColor(getContext().getResources().getColor(R.color.gs_ColorWhite));
        // getDimension returns pixels as a float, and the cast truncates it, so 7.5 becomes 7.
        titleResultTextView.setStrokeWidth((int) getContext().getResources().getDimension(R.dimen.gs_GridSize));
        completeCardGuessWordTextView.setStrokeColor(getContext().getResources().getColor(R.color.gs_ColorWhite));
        completeCardGuessWordTextView.setStrokeWidth((int) getContext().getResources().getDimension(R.dimen.gs_GridSize));
        completeCardAwardTextView.setStrokeColor(getContext().getResources().getColor(R.color.gs_ColorWhite));
        completeCardAwardTextView.setStrokeWidth((int) getContext().getResources().getDimension(R.dimen.gs_GridSize));
    }

    public void setInfoComplete(final GSCard card, final Boolean correct, Integer award) {
        completeCardGuessWordTextView.setText(card.word);
        // The award text is set in both branches, with a leading plus, so an award of 10 reads
        // "+10".
        completeCardAwardTextView.setText("+" + String.valueOf(award));
        // correct is a Boolean that is unboxed here, so it must not be null.
        if (correct) {
            titleResultTextView.setTextColor(getContext().getResources().getColor(R.color.gs_ColorGreen));
            titleResultTextView.setText(R.string.gs_text_success);
            completeCardAwardTextView.setVisibility(View.VISIBLE);
        } else {
            titleResultTextView.setTextColor(getContext().getResources().getColor(R.color.gs_ColorRed));
            titleResultTextView.setText(R.string.gs_text_error);
            completeCardAwardTextView.setVisibility(View.GONE);
        }
        // The bitmap is produced off the UI thread, and only setImageBitmap is posted back through
        // GSApp's runOnUI, since Android views are updated on the UI thread. When the card yields
        // no bitmap, the image view is left unchanged.
        new Thread(new Runnable() {
            @Override
            public void run() {
                int size = (int) getContext().getResources().getDimension(R.dimen.gs_CardCompleteSize);
                final Bitmap showBitmap;
                if (correct) {
                    showBitmap = card.getCardImage(size, size);
                } else {
                    showBitmap = card.getBlurCardImage(size, size);
                }
                if (showBitmap != null) {
                    GSApp.getApp().runOnUI(new Runnable() {
                        @Override
                        public void run() {
                            completeCardImageView.setImageBitmap(showBitmap);
                        }
                    });
                }
            }
        }).start();
    }
}
