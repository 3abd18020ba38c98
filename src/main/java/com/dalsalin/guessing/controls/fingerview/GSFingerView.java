/*
 * Top-bar button view that shows the finger-help icon and fills it to a given percentage. The
 * drawing and filling come from GSBaseTopButtonView; this class only picks the icon and forwards
 * the value.
 */
package com.dalsalin.guessing.controls.fingerview;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import com.dalsalin.guessing.R;
import com.dalsalin.guessing.controls.basetopbutton.GSBaseTopButtonView;

/**
 * Top-bar button of the finger help. It fills with the share of the current scratch allowance used.
 */
public class GSFingerView extends GSBaseTopButtonView {

    public GSFingerView(Context context) {
        super(context);
    }

    public GSFingerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GSFingerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public GSFingerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void initUI() {
        // Chosen before super.initUI() runs, so the field already holds this icon during the base
        // initialisation.
        coloredResource = R.drawable.ic_finger_help;
        super.initUI();
    }

    /**
     * percent is the share of the allowance scratched, 0 to 100.
     */
    public void scratchPercent(float percent) {
        // Passed through unchanged, e.g. 25 for a quarter of the allowance.
        setPercentage(percent);
    }
}
