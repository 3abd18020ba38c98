/*
 * Top-bar button view for the half help: it only sets the half-help icon, and its constructors and
 * all drawing are inherited from GSBaseTopButtonView.
 */
package com.dalsalin.guessing.controls.halfhelpview;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import com.dalsalin.guessing.R;
import com.dalsalin.guessing.controls.basetopbutton.GSBaseTopButtonView;

/**
 * Top-bar button of the half help, which disables half of the wrong words.
 */
public class GSHalfHelpView extends GSBaseTopButtonView {

    public GSHalfHelpView(Context context) {
        super(context);
    }

    public GSHalfHelpView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GSHalfHelpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public GSHalfHelpView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void initUI() {
        // Assigned before delegating, so the field already holds this icon while super.initUI()
        // runs.
        coloredResource = R.drawable.ic_half_help;
        super.initUI();
    }
}
