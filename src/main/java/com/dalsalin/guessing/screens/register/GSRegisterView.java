/*
 * Body of the sign-in screen. It inflates its layout, binds the back button and the Facebook row,
 * and forwards taps on either one to an IGSRegisterViewListener. The listener must be set before
 * any tap, because onClick calls it directly.
 */
package com.dalsalin.guessing.screens.register;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalsalin.guessing.R;
import com.dalsalin.guessing.controls.textview.GSTextView;

public class GSRegisterView extends LinearLayout implements View.OnClickListener {

    private IGSRegisterViewListener listener;
    @Bind(R.id.faceBookAuthorizeLinearLayout) public LinearLayout faceBookAuthorizeLinearLayout;
    @Bind(R.id.goBackButton) public GSTextView goBackButton;

    public GSRegisterView(Context context) {
        super(context);
        initUI();
    }

    /**
     * Implemented by GSRegisterScreen, which handles both actions.
     */
    interface IGSRegisterViewListener {
        void goBackAction();
        void faceBookAuthorizeAction();
    }

    public void setListener(IGSRegisterViewListener listener) {
        this.listener = listener;
    }

    private void initUI() {
        inflate(getContext(), R.layout.custom_gsregister_view, this);
        // Binding comes right after inflation, because the click listeners below need the bound
        // fields.
        ButterKnife.bind(this);

        goBackButton.setOnClickListener(this);
        faceBookAuthorizeLinearLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The clicked view is matched by id, so the two views need distinct ids for each tap to
        // reach the right action.
        if (goBackButton.getId() == v.getId()) {
            listener.goBackAction();
        } else if (faceBookAuthorizeLinearLayout.getId() == v.getId()) {
            listener.faceBookAuthorizeAction();
        }
    }
}
