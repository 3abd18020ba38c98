/*
 * A top bar that holds the score, finger, timer and half-help controls and forwards taps on them
 * to one listener. initUI inflates the layout and binds the children, then resetState makes this
 * view the click listener of those four. onClick matches the tapped view's id and calls the
 * matching listener method. showBuyDialog is a separate entry point that offers a shop dialog. The
 * game buttons layout is bound but gets no click listener here.
 */
package com.dalsalin.guessing.controls.topbar;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalsalin.guessing.GSApp;
import com.dalsalin.guessing.R;
import com.dalsalin.guessing.controls.fingerview.GSFingerView;
import com.dalsalin.guessing.controls.halfhelpview.GSHalfHelpView;
import com.dalsalin.guessing.controls.timerview.GSTimerView;
import com.dalsalin.guessing.dialogs.GSBaseDialog;
import com.dalsalin.guessing.dialogs.simpletext.GSSimpleTextDialog;

public class GSTopBarView extends LinearLayout implements View.OnClickListener {

    @Bind(R.id.topBarScoreView)
    public GSScoreView topBarScoreView;

    @Bind(R.id.topBarGameButtonsLinearLayout)
    public LinearLayout topBarGameButtonsLinearLayout;

    @Bind(R.id.topBarFingerView)
    public GSFingerView topBarFingerView;

    @Bind(R.id.topBarTimerView)
    public GSTimerView topBarTimerView;

    @Bind(R.id.topBarHalfHelpView)
    public GSHalfHelpView topBarHalfHelpView;
    /**
     * Receives the four tap actions. It must be set through setListener before any control is
     * tapped, because each action calls it without a null check.
     */
    private IGSTopBarViewListener listener;

    public GSTopBarView(Context context) {
        super(context);

        initUI();
    }

    public GSTopBarView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initUI();
    }

    public GSTopBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initUI();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public GSTopBarView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        initUI();
    }

    private void initUI() {
        inflate(getContext(), R.layout.custom_gstopbar_view, this);

        if(isInEditMode() == false) {
            ButterKnife.bind(this);

            resetState();
        }
    }

    /**
     * Sets this view as the click handler of the four controls. Calling it again is harmless,
     * because each control keeps only one click listener.
     */
    public void resetState() {
        topBarScoreView.setOnClickListener(this);
        topBarFingerView.setOnClickListener(this);
        topBarTimerView.setOnClickListener(this);
        topBarHalfHelpView.setOnClickListener(this);
    }

    public void setListener(IGSTopBarViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Dispatch is by id, so each control needs its own distinct id. A view whose id matches
        // none of the four is ignored.
        if(topBarScoreView.getId() == v.getId()) {
            scoreAction();
        }
        else if(topBarFingerView.getId() == v.getId()) {
            fingerAction();
        }
        else if(topBarTimerView.getId() == v.getId()) {
            timerAction();
        }
        else if(topBarHalfHelpView.getId() == v.getId()) {
            halfHelpAction();
        }
    }

    private void scoreAction() {
        listener.scoreAction();
    }

    /**
     * The activity hosts the dialog. Only a positive-button dismissal opens the shop; the negative
     * button or a plain dismiss does nothing further.
     */
    public void showBuyDialog(Activity activity) {
        GSSimpleTextDialog buyMoreCoinsDialog = GSSimpleTextDialog.showDialog(activity,
                getContext().getResources().getString(R.string.gs_dialog_title_buy),
                getContext().getResources().getString(R.string.gs_message_buy_more_coins),
                true,
                true);

        buyMoreCoinsDialog.setListener(new GSBaseDialog.IGSBaseDialogListener() {
            @Override
            public void dismissAction(GSBaseDialog.EGSBaseDialogButtons dialogButtons) {
                if(dialogButtons == GSBaseDialog.EGSBaseDialogButtons.positive) {
                    GSApp.getApp().openShop();
                }
            }
        });

        buyMoreCoinsDialog.show();
    }

    private void fingerAction() {
        listener.fingerAction();
    }

    private void timerAction() {
        listener.timerAction();
    }

    private void halfHelpAction() {
        listener.halfHelpAction();
    }

    /**
     * Each method matches one of the four top-bar controls.
     */
    public interface IGSTopBarViewListener {
        void scoreAction();
        void fingerAction();
        void timerAction();
        void halfHelpAction();
    };
}
