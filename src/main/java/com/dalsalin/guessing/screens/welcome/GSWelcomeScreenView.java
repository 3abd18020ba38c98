/*
 * Compound view for the welcome screen. The constructor inflates custom_gswelcome_view into this
 * LinearLayout, binds the five button fields with ButterKnife, and registers itself as the click
 * listener on each one. onClick maps the tapped view's id to one of the five listener callbacks,
 * so the host activity deals only with actions, not with views.
 */
package com.dalsalin.guessing.screens.welcome;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalsalin.guessing.R;

public class GSWelcomeScreenView extends LinearLayout implements View.OnClickListener {

    @Bind(R.id.welcomePlayRelativeLayout)
    public RelativeLayout welcomePlayRelativeLayout;
    @Bind(R.id.welcomeRecordsRelativeLayout)
    public RelativeLayout welcomeRecordsRelativeLayout;
    @Bind(R.id.welcomeShopRelativeLayout)
    public RelativeLayout welcomeShopRelativeLayout;
    @Bind(R.id.welcomeExitRelativeLayout)
    public RelativeLayout welcomeExitRelativeLayout;
    @Bind(R.id.welcomeShareRelativeLayout)
    public RelativeLayout welcomeShareRelativeLayout;
    private IGSWelcomeScreenViewListener listener;

    public GSWelcomeScreenView(Context context) {
        super(context);
        initUI();
    }

    private void initUI() {
        inflate(getContext(), R.layout.custom_gswelcome_view, this);
        // Binding must follow inflate, since the views are looked up among the children it has
        // just added.
        ButterKnife.bind(this);

        welcomeExitRelativeLayout.setOnClickListener(this);
        welcomePlayRelativeLayout.setOnClickListener(this);
        welcomeRecordsRelativeLayout.setOnClickListener(this);
        welcomeShareRelativeLayout.setOnClickListener(this);
        welcomeShopRelativeLayout.setOnClickListener(this);
    }

    public void setListener(IGSWelcomeScreenViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (welcomeExitRelativeLayout.getId() == v.getId()) {
            listener.exitAction();
        } else if (welcomePlayRelativeLayout.getId() == v.getId()) {
            listener.playAction();
        } else if (welcomeRecordsRelativeLayout.getId() == v.getId()) {
            listener.recordsAction();
        } else if (welcomeShareRelativeLayout.getId() == v.getId()) {
            listener.shareAction();
        } else if (welcomeShopRelativeLayout.getId() == v.getId()) {
            listener.shopAction();
        }
    }

    /**
     * Package-private, so only classes in this package can receive these button actions.
     */
    interface IGSWelcomeScreenViewListener {
        void shareAction();

        void recordsAction();

        void playAction();

        void shopAction();

        void exitAction();
    }
}
