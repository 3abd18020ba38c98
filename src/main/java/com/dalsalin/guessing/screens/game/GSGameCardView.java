/*
 * Square card view that inflates its layout, hosts a scratch image and limits how much of it may
 * be scratched. It listens to its own scratch image. Drawing is allowed only while the scratched
 * share is below scratchSize, and each estimate is turned into a percent of the current step for
 * the card's listener. setCard restarts the count for a new card.
 */
package com.dalsalin.guessing.screens.game;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalsalin.guessing.R;
import com.dalsalin.guessing.api.classes.GSCard;
import com.dalsalin.guessing.api.classes.GSSettings;
import com.dalsalin.guessing.controls.scratchimageview.GSDrawingView;
import com.dalsalin.guessing.controls.scratchimageview.GSScratchImageView;

public class GSGameCardView extends LinearLayout implements GSDrawingView.IGSDrawingViewListener{

    @Bind(R.id.scratchImageView) public GSScratchImageView scratchImageView;
    private GSCard card;
    /**
     * Scratch limit in the same units as the percent passed to scratchEstimated; the game screen's
     * finger help raises it by one more GSSettings.scratchPercentSize.
     */
    private Float scratchSize = GSSettings.scratchPercentSize;
    private Float alreadyScratched = 0f;
    private IGSGameCardViewListener listener;

    public interface IGSGameCardViewListener{
        void scratchUpdate(float scratchedPercent);
    }

    public GSGameCardView(Context context) {
        super(context);
        initUI();
    }

    public GSGameCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI();
    }

    public GSGameCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initUI();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public GSGameCardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initUI();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passes the width spec as the height spec too, so the height is measured under the same
        // constraints as the width.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    private void initUI(){
        inflate(getContext(), R.layout.custom_gsgamecard_view,this);
        // Binding has to follow inflate, and the listener can only be set once the field is bound.
        ButterKnife.bind(this);
        scratchImageView.setListener(this);
    }


    public void setListener(IGSGameCardViewListener listener) {
        this.listener = listener;
    }

    public GSCard getCard() {
        return card;
    }

    public void setCard(GSCard card) {
        this.card = card;
        // Cleared before the image is set up, so isCanDraw allows drawing on the new card right
        // away.
        alreadyScratched = 0f;
        scratchImageView.initScratchWith(card,getResources().getDimension(R.dimen.gs_GridSize));
    }

    public void setScratchSize(Float scratchSize) {
        this.scratchSize = scratchSize;
    }

    public Float getScratchSize() {
        return scratchSize;
    }

    @Override
    public Boolean isCanDraw() {
        return (scratchSize > alreadyScratched);
    }

    @Override
    public void scratchEstimated(float fullSize, float drawSize, float percent) {

        // Example with scratchPercentSize 20 and one extra step bought (scratchSize 40): percent
        // 30 gives 20-(40-30)=10 scratched in this step, reported as 50; anything beyond 100 is
        // capped.
        alreadyScratched = percent;
        float scratchedInStep = GSSettings.scratchPercentSize - (scratchSize - percent);
        float scratchedPercent = Math.min(100,(scratchedInStep / GSSettings.scratchPercentSize) * 100);

        if (listener != null){
            listener.scratchUpdate(scratchedPercent);
        }
    }



}
