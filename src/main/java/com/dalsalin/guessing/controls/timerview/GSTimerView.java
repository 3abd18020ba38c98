/*
 * Shows elapsed guessing time as a percentage on a top button. runTimer resets the state and
 * schedules a java.util.Timer that fires once a second on a background thread; each unpaused tick
 * adds one second, computes the share of maxTime, and posts updatePercentages to the UI thread.
 * updatePercentages sets the base view's percentage, stops the timer at 100% or more, and notifies
 * the listener. The listener must be set before runTimer or resetTimer, since updatePercentages
 * calls it without a null check.
 */
package com.dalsalin.guessing.controls.timerview;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.AttributeSet;

import com.dalsalin.guessing.GSApp;
import com.dalsalin.guessing.R;
import com.dalsalin.guessing.api.classes.GSSettings;
import com.dalsalin.guessing.controls.basetopbutton.GSBaseTopButtonView;
import com.dalsalin.guessing.helpers.GSImageProcessing;

import java.util.Timer;
import java.util.TimerTask;

public class GSTimerView extends GSBaseTopButtonView {

    private Bitmap timerGrayBitmap;
    private Bitmap timerColorBitmap;

    private Timer timer;
    /**
     * Time limit in the same units as the tick count; 15 ticks against a limit of 60 gives 25%.
     */
    private Float maxTime = GSSettings.timer;
    private Integer timeSeconds = 0;
    /**
     * While true, ticks still fire but do not advance the count.
     */
    private Boolean pause = false;

    public interface IGSTimerViewListener {
        void updateTimer(float percent);
    }

    private IGSTimerViewListener listener;

    public GSTimerView(Context context) {
        super(context);
    }

    public GSTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GSTimerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public GSTimerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void initUI() {
        // Assigned before the base setup runs, so that setup already sees the red variant.
        coloredResource = R.drawable.ic_time_help_red;
        super.initUI();
    }

    @Override
    protected Bitmap getOverlayBitmap(int w, int h) {
        return GSImageProcessing.loadBitmapFromResource(this.getContext().getResources(), R.drawable.ic_time_help, w, h, 2);
    }

    public void setListener(IGSTimerViewListener listener) {
        this.listener = listener;
    }

    /**
     * The timer exists only between runTimer and the next stop, including the automatic stop at
     * 100%.
     */
    public boolean isTimerRuns() {
        return this.timer != null;
    }

    public void addGuessTime() {
        // Extends the limit while running; at 45 seconds, going from 60 to 120 drops the shown
        // value from 75% to 37.5%.
        this.maxTime += GSSettings.timer;
    }

    public void resetTimer() {
        this.timeSeconds = 0;
        this.maxTime = GSSettings.timer;
        this.stopTimer();
        // Reports 0% so the display and listener restart from empty.
        this.updatePercentages(0f);
    }

    private void stopTimer() {
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
    }

    public void runTimer() {
        // Resetting first cancels any earlier timer, so two timers never tick at once.
        this.resetTimer();
        this.timer = new Timer();
        // Ticks once per second; progress is reported on the UI thread
        this.timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if(GSTimerView.this.pause == Boolean.FALSE) {
                    GSTimerView.this.timeSeconds++;
                    // Integer divided by Float gives floating-point division, so 15/60 is 0.25,
                    // not 0; the result is final so the posted Runnable can capture it.
                    final float percent = GSTimerView.this.timeSeconds / GSTimerView.this.maxTime * 100f;
                    GSApp.getApp().runOnUI(new Runnable() {
                        @Override
                        public void run() {
                            GSTimerView.this.updatePercentages(percent);
                        }
                    });
                }
            }
        }, 1000, 1000);
    }

    public void updatePercentages(float percent) {
        this.setPercentage(percent);
        // With a limit that is not a whole number the value can pass 100, e.g. a limit of 7.5
        // reaches 106.7% on the eighth tick, and that is still reported.
        if (percent >= 100f) {
            this.stopTimer();
        }

        this.listener.updateTimer(percent);
    }
}
