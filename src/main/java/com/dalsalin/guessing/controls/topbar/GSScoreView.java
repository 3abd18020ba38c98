/*
 * Shows the current user's score in a top-bar layout and keeps it current through the default
 * EventBus. Construction inflates the layout, binds scoreTextView, registers for GSUser events and
 * shows the current user's score. Attaching to a window registers again if needed and refreshes
 * the score, and detaching unregisters. Every path ends in setScore, which animates the view only
 * when an already shown score changes.
 */
package com.dalsalin.guessing.controls.topbar;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalsalin.guessing.R;
import com.dalsalin.guessing.api.classes.GSUser;
import com.dalsalin.guessing.controls.textview.GSTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GSScoreView extends RelativeLayout {

    @Bind(R.id.scoreTextView)
    public GSTextView scoreTextView;
    /**
     * Last shown score. It stays null until the first setScore, which is how a first value is told
     * apart from a change.
     */
    private Integer score;

    public GSScoreView(Context context) {
        super(context);

        initUI();
    }

    public GSScoreView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initUI();
    }

    public GSScoreView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initUI();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public GSScoreView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        initUI();
    }

    private void initUI() {
        inflate(getContext(), R.layout.custom_gstopbarscore_view, this);

        if(isInEditMode() == false) {
            ButterKnife.bind(this);

            EventBus.getDefault().register(this);
            onUserEvent(GSUser.getUser());
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if(isInEditMode() == false) {
            // A view attached again follows the bus again; a detached one is off it.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            onUserEvent(GSUser.getUser());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    @Subscribe
    public void onUserEvent(GSUser user) {
        if (user != null) {
            setScore(user.score);
        }
    }

    public void setScore(Integer score) {
        Integer oldScore = this.score;

        this.score = score;

        // Example: 10 then 12 loads the animation, while 12 then 12, or a first value with no
        // previous one, only sets the text. An animation already on the view is kept rather than
        // replaced.
        if(oldScore != null &&
        oldScore.intValue() != score.intValue()) {
            Animation scoreChangeAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.gs_score_change);

            if(getAnimation() == null) {
                setAnimation(scoreChangeAnimation);
            }
        }

        scoreTextView.setText(this.score.toString());
    }
}
