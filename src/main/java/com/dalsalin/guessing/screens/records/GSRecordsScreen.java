/*
 * Shows the leaderboard: the activity creates a GSRecordsView, listens for its back tap, and on
 * every onStart requests the top users through the app's Retrofit API and passes the result to the
 * view. A failed request, whether an error response or a network failure, ends in the same error
 * message.
 */
package com.dalsalin.guessing.screens.records;

import android.os.Bundle;
import android.view.ViewGroup;

import com.dalsalin.guessing.GSApp;
import com.dalsalin.guessing.R;
import com.dalsalin.guessing.api.classes.GSDataResponse;
import com.dalsalin.guessing.api.classes.GSUser;
import com.dalsalin.guessing.screens.GSBaseActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GSRecordsScreen extends GSBaseActivity implements GSRecordsView.IGSRecordsViewListener {
    private GSRecordsView recordsView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public String title() {
        return getString(R.string.gs_screen_title_records);
    }

    @Override
    public ViewGroup initContentView() {
        recordsView = new GSRecordsView(this);
        recordsView.setListener(this);
        return recordsView;
    }

    @Override
    protected void onStart() {
        super.onStart();

        // This runs in onStart, so the list is fetched again each time the screen becomes visible,
        // not only once on creation.
        showLoading();
        GSApp.getApi().topUsers().enqueue(new Callback<GSDataResponse<GSUser>>() {
            @Override
            public void onResponse(Call<GSDataResponse<GSUser>> call, Response<GSDataResponse<GSUser>> response) {
                // Retrofit fills errorBody only for unsuccessful HTTP responses, so a null
                // errorBody marks a success, and its parsed body goes to the view.
                if (response.errorBody() == null) {
                    recordsView.setTopUsers(response.body());
                    hideLoading();
                }
                else {
                    showErrorWithMessage(getString(R.string.gs_error_get_top_users));
                }
            }

            @Override
            public void onFailure(Call<GSDataResponse<GSUser>> call, Throwable t) {
                // Network or conversion failures land here and show the same message as an error
                // response.
                showErrorWithMessage(getString(R.string.gs_error_get_top_users));
            }
        });
    }

    @Override
    public void goBackAction() {
        finish();
    }
}
