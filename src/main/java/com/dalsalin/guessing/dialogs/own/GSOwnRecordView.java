/*
 * Card showing the user's avatar, name, score and place, with share and records buttons.
 * Construction inflates the layout, binds the fields, wires both buttons to this view's onClick
 * and fills the fields from GSUser.getUser(). setUser can be called again later to refresh them.
 * Clicks go to a listener, which must be set before either button is pressed.
 */
package com.dalsalin.guessing.dialogs.own;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalsalin.guessing.R;
import com.dalsalin.guessing.api.classes.GSUser;
import com.dalsalin.guessing.controls.imageview.GSImageView;
import com.dalsalin.guessing.controls.textview.GSTextView;

public class GSOwnRecordView extends LinearLayout implements View.OnClickListener {

    @Bind(R.id.meUserAvatarGSImageView)
    public GSImageView meUserAvatarGSImageView;
    @Bind(R.id.meUserNameTextView)
    public GSTextView meUserNameTextView;
    @Bind(R.id.meUserScoreTextView)
    public GSTextView meUserScoreTextView;
    @Bind(R.id.meUserPlaceTextView)
    public GSTextView meUserPlaceTextView;
    @Bind(R.id.meUserShareButton)
    public TextView meUserShareButton;
    @Bind(R.id.meUserRecordsListButton)
    public TextView meUserRecordsListButton;

    private IGSOwnRecordViewListener listener;

    public GSOwnRecordView(Context context) {
        super(context);
        initUI();
    }

    public void setListener(IGSOwnRecordViewListener listener) {
        this.listener = listener;
    }

    private void initUI() {
        View v = inflate(getContext(), R.layout.custom_gsownrecord_view, this);
        // Binding against v works because inflate with this as the parent returns this view.
        ButterKnife.bind(this, v);

        meUserShareButton.setOnClickListener(this);
        meUserRecordsListButton.setOnClickListener(this);

        GSUser user = GSUser.getUser();
        setUser(user);
    }

    public void setUser(GSUser user) {

        meUserNameTextView.setText(user.name);
        meUserScoreTextView.setText(user.getStringFullScore());
        meUserPlaceTextView.setText(user.getPlaceInfo());

        user.loadAvatarInto(meUserAvatarGSImageView);
    }

    @Override
    public void onClick(View v) {
        // The two buttons are told apart by id; a click from any other view does nothing.
        if (meUserShareButton.getId() == v.getId()) {
            listener.shareAction();
        } else if (meUserRecordsListButton.getId() == v.getId()) {
            listener.recordsAction();
        }
    }

    /**
     * Package-private, so only classes in this package, such as GSOwnRecordDialog, can implement
     * it.
     */
    interface IGSOwnRecordViewListener {
        void shareAction();

        void recordsAction();
    }
}
