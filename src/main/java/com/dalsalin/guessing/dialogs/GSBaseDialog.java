/*
 * An abstract frame for the app's dialogs: a titled window on a transparent background that cannot
 * be cancelled, with a content slot and positive and negative buttons. Subclasses supply the
 * content view and may override which buttons show and the title, and onStart applies those
 * choices. Closing through either button or through dismiss() tells an optional listener which
 * button, if any, closed the dialog.
 */
package com.dalsalin.guessing.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalsalin.guessing.R;
import com.dalsalin.guessing.controls.textview.GSTitleTextView;

public abstract class GSBaseDialog extends Dialog implements View.OnClickListener {

    @Bind(R.id.baseDialogContentRelativeLayout)
    public RelativeLayout baseDialogContentRelativeLayout;

    @Bind(R.id.baseDialogTitleTextViewBorder)
    public GSTitleTextView baseDialogTitleTextViewBorder;

    @Bind(R.id.baseDialogPositiveButton)
    public TextView baseDialogPositiveButton;

    @Bind(R.id.baseDialogNegativeButton)
    public TextView baseDialogNegativeButton;

    private IGSBaseDialogListener listener;

    public GSBaseDialog(Context context) {
        super(context);

        // The no-title feature has to be requested before setContentView, or the window rejects
        // the request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.custom_gsbase_dialog);

        setCanceledOnTouchOutside(false);
        setCancelable(false);

        ButterKnife.bind(this);

        baseDialogPositiveButton.setOnClickListener(this);
        baseDialogNegativeButton.setOnClickListener(this);

        // getContentView runs inside this constructor, before a subclass's own field initializers
        // and constructor body, so it cannot rely on any state those set.
        initContentView();
    }

    private void initContentView() {
        View contentView = getContentView();

        if(contentView != null) {
            baseDialogContentRelativeLayout.addView(contentView,
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
        }
    }

    public abstract View getContentView();

    public Boolean isShowPositive() {
        return true;
    }

    public Boolean isShowNegative() {
        return true;
    }

    public String title() {
        return getContext().getString(R.string.gs_no_title);
    }

    /**
     * These are read on every start rather than once, so the overrides take effect each time the
     * dialog is shown.
     */
    @Override
    protected void onStart() {
        super.onStart();

        // Setup buttons
        baseDialogPositiveButton.setVisibility(isShowPositive() ? View.VISIBLE : View.GONE);
        baseDialogNegativeButton.setVisibility(isShowNegative() ? View.VISIBLE : View.GONE);

        baseDialogTitleTextViewBorder.setText(title());
    }

    @Override
    public void onClick(View v) {
        if(baseDialogPositiveButton.getId() == v.getId()) {
            positiveButtonAction();
        }
        else if(baseDialogNegativeButton.getId() == v.getId()) {
            negativeButtonAction();
        }
    }

    private void negativeButtonAction() {
        if(listener != null) {
            listener.dismissAction(EGSBaseDialogButtons.negative);
        }

        // super.dismiss() skips the overridden dismiss, so the listener hears negative once and
        // not also none. The positive path does the same.
        super.dismiss();
    }

    private void positiveButtonAction() {
        if(listener != null) {
            listener.dismissAction(EGSBaseDialogButtons.positive);
        }

        super.dismiss();
    }

    @Override
    public void dismiss() {
        // A direct call to dismiss() reports none to the listener.
        if(listener != null) {
            listener.dismissAction(EGSBaseDialogButtons.none);
        }

        super.dismiss();
    }

    //region Listener
    public void setListener(IGSBaseDialogListener listener) {
        this.listener = listener;
    }

    public interface IGSBaseDialogListener {
        void dismissAction(EGSBaseDialogButtons dialogButtons);
    }

    /**
     * none means the dialog closed without either button being used.
     */
    public enum EGSBaseDialogButtons {
        none,
        positive,
        negative
    }
    //endregion
}
