/*
 * Dialog that shows the current user's record, with no positive button. On start it registers with
 * the default EventBus and requests the user's profile from the api; a successful response calls
 * updateMe. GSUser events delivered to userUpdate then refresh the view. It unregisters on stop,
 * so each start's register is paired with a stop's unregister. The view's share and records
 * buttons call back into this dialog, which hands off to GSApp and dismisses itself.
 */
package com.dalsalin.guessing.dialogs.own;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.dalsalin.guessing.GSApp;
import com.dalsalin.guessing.R;
import com.dalsalin.guessing.api.classes.GSUser;
import com.dalsalin.guessing.dialogs.GSBaseDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GSOwnRecordDialog extends GSBaseDialog implements GSOwnRecordView.IGSOwnRecordViewListener {

    private GSOwnRecordView ownRecordView;

    public GSOwnRecordDialog(Context context) {
        super(context);
    }

    public static void showDialog(Activity activity) {
        GSOwnRecordDialog ownRecordDialog = new GSOwnRecordDialog(activity);
        ownRecordDialog.show();
    }

    @Override
    public String title() {
        return getContext().getString(R.string.gs_dialog_title_record);
    }

    @Override
    public Boolean isShowPositive() {
        return false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
        GSUser user = GSUser.getUser();
        // Failures are ignored, and a response with an error body skips the update. In both cases
        // the view keeps the user from GSUser.getUser() that it was built with.
        GSApp.getApi().me(user).enqueue(new Callback<GSUser>() {
            @Override
            public void onResponse(Call<GSUser> call, Response<GSUser> response) {
                if (response.errorBody() == null) {
                    GSUser user = response.body();
                    user.updateMe();
                }
            }

            @Override
            public void onFailure(Call<GSUser> call, Throwable t) {

            }
        });
    }

    /**
     * Receives each GSUser posted on the default bus while the dialog is started, and redraws the
     * view with it. It needs ownRecordView already created by getContentView.
     */
    @Subscribe
    public void userUpdate(GSUser user) {
        ownRecordView.setUser(user);
    }

    @Override
    public View getContentView() {
        this.ownRecordView = new GSOwnRecordView(getContext());
        this.ownRecordView.setListener(this);
        return ownRecordView;
    }

    @Override
    public void shareAction() {
        // The message template receives the score, the place and the app name as its three format
        // arguments, in that order.
        String shareMessage = getContext().getResources().getString(R.string.gs_share_my_record,
                GSUser.getUser().score, GSUser.getUser().place, getContext().getResources().getString(R.string.app_name));
        GSApp.getApp().shareAction(shareMessage);
        dismiss();
    }

    @Override
    public void recordsAction() {
        GSApp.getApp().openRecords();
        dismiss();
    }
}
