/*
 * Displays the top-user leaderboard as a vertical RecyclerView with a back button. The screen
 * pushes a GSDataResponse into setTopUsers, which stores it and tells the inner adapter to
 * refresh. The adapter reads the stored response's data list for both its item count and each row,
 * and each row's view holder fills its texts and avatar from one GSUser. Back taps go to the
 * IGSRecordsViewListener set by the owning activity.
 */
package com.dalsalin.guessing.screens.records;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalsalin.guessing.R;
import com.dalsalin.guessing.api.classes.GSDataResponse;
import com.dalsalin.guessing.api.classes.GSUser;
import com.dalsalin.guessing.controls.imageview.GSImageView;
import com.dalsalin.guessing.controls.textview.GSTextView;

public class GSRecordsView extends RelativeLayout implements View.OnClickListener {

    @Bind (R.id.recordsRecyclerView)
    public RecyclerView recordsRecyclerView;
    @Bind(R.id.recordsBackTextView)
    public TextView recordsBackTextView;

    private IGSRecordsViewListener listener;
    private LinearLayoutManager layoutManager;
    private GSTopUsersAdapter topUsersAdapter;
    /**
     * Null until the first successful fetch; the adapter reports zero items while it is null.
     */
    private GSDataResponse<GSUser> topUsers;


    public GSRecordsView(Context context) {
        super(context);
        initUI();
    }

    private void initUI() {
        GSRecordsView.inflate(getContext(), R.layout.custom_gsrecords_view, this);
        // Binding has to follow inflation, so the fields exist before initRecyclerView uses
        // recordsRecyclerView.
        ButterKnife.bind(this);
        initRecyclerView();

        recordsBackTextView.setOnClickListener(this);
    }

    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(getContext());
        topUsersAdapter = new GSTopUsersAdapter();
        // Declares that the RecyclerView's own size does not depend on how many rows the adapter
        // holds.
        recordsRecyclerView.setHasFixedSize(true);
        recordsRecyclerView.setLayoutManager(layoutManager);
        recordsRecyclerView.setAdapter(topUsersAdapter);
    }

    public void setTopUsers(GSDataResponse<GSUser> topUsers) {
        this.topUsers = topUsers;
        // The adapter holds no copy of the list, so replacing the reference and calling
        // notifyDataSetChanged is enough to rebind every visible row from the new data.
        topUsersAdapter.notifyDataSetChanged();
    }

    public void setListener(IGSRecordsViewListener listener) {
        this.listener = listener;
    }

    /**************************************************************************************************************
     Callbacks
     **************************************************************************************************************/
    public void onClick(View v) {
        if (recordsBackTextView.getId() == v.getId()) {
            // The listener must be set before a back tap, since it is called without a null check.
            listener.goBackAction();
        }
    }

    /**************************************************************************************************************
     Adapter & ViewHolder
     **************************************************************************************************************/
    private class GSTopUsersAdapter extends RecyclerView.Adapter<GSTopUserViewHolder> {

        @Override
        public GSTopUserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_gstopuser_view, parent, false);
            return new GSTopUserViewHolder(v);
        }

        @Override
        public void onBindViewHolder(GSTopUserViewHolder holder, int position) {
            // This is only called for positions below getItemCount, so topUsers is non-null here.
            // The position indexes straight into data; for example, position 0 shows the first
            // user in the response.
            GSUser user = topUsers.data.get(position);
            holder.setUser(user);
        }

        @Override
        public int getItemCount() {
            // Returning 0 while no response is stored keeps onBindViewHolder from running before
            // setTopUsers.
            return topUsers != null ? topUsers.data.size() : 0;
        }
    }

    /**
     * This is an inner, non-static class, so its constructor can call the enclosing view's
     * getResources for the stroke color.
     */
    public class GSTopUserViewHolder extends RecyclerView.ViewHolder {
        @Bind (R.id.listTopUserPlaceTextView)
        public GSTextView listTopUserPlaceTextView;
        @Bind (R.id.listTopUserNameTextView)
        public GSTextView listTopUserNameTextView;
        @Bind (R.id.listTopUserScoreTextView)
        public GSTextView listTopUserScoreTextView;
        @Bind (R.id.listTopUserAvatar)
        public GSImageView listTopUserAvatar;

        private GSUser user;

        public GSTopUserViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The name and score texts get a stroke width of 1 and the gs_ColorOrange color once
            // per holder, since these don't change from user to user.
            listTopUserNameTextView.setStrokeWidth(1);
            listTopUserNameTextView.setStrokeColor(getResources().getColor(R.color.gs_ColorOrange));
            listTopUserScoreTextView.setStrokeWidth(1);
            listTopUserScoreTextView.setStrokeColor(getResources().getColor(R.color.gs_ColorOrange));
        }

        /**
         * This is called on each bind, so a recycled holder overwrites all three texts and reloads
         * the avatar for the new user.
         */
        public void setUser(GSUser user) {
            this.user = user;
            listTopUserNameTextView.setText(this.user.name);
            listTopUserScoreTextView.setText(this.user.getStringFullScore());
            listTopUserPlaceTextView.setText(this.user.getPlaceInfo());
            this.user.loadAvatarInto(listTopUserAvatar);
        }
    }

    interface IGSRecordsViewListener {
        void goBackAction();
    }
}
