/*
 * Builds a square scratch card from two stacked children: an ImageView showing the sharp card
 * image, and a GSDrawingView above it holding a blurred copy that touches erase. initScratchWith
 * loads the card at the default card size, blurs it, and hands the sharp image, the blurred cover
 * and the stroke width to the children. setListener only forwards to the drawing view, so scratch
 * estimates and the permission to draw come from the caller.
 */
package com.dalsalin.guessing.controls.scratchimageview;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dalsalin.guessing.GSApp;
import com.dalsalin.guessing.R;
import com.dalsalin.guessing.api.classes.GSCard;
import com.dalsalin.guessing.helpers.GSBlurBuilder;

public class GSScratchImageView extends FrameLayout {

    private GSDrawingView coverImageView;
    private ImageView     targetImageView;

    public GSScratchImageView(Context context) {
        super(context);

        initUI();
    }

    public GSScratchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initUI();
    }

    public GSScratchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initUI();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public GSScratchImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        initUI();
    }

    // Keeps the view square by using the width spec for both dimensions
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    private void initUI() {
        // Order matters: the child added later is drawn on top, so the blurred cover must be added
        // after the sharp image.
        this.initTargetImageView();
        this.initCoverImageView();
    }

    public void setListener(GSDrawingView.IGSDrawingViewListener listener) {
        this.coverImageView.setListener(listener);
    }

    private void initTargetImageView() {
        this.targetImageView = new ImageView(this.getContext());
        this.targetImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        this.addView(this.targetImageView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    private void initCoverImageView() {
        this.coverImageView = new GSDrawingView(this.getContext());
        this.addView(this.coverImageView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void initScratchWith(GSCard card, Float lineSize) {
        // getDimension returns pixels as a float; the cast truncates, and the same value is used
        // for both sides.
        int size = (int) GSApp.getApp().getResources().getDimension(R.dimen.gs_CardSizeDefault);
        Bitmap cardBitmap = card.getCardImage(size, size);

        Bitmap blurImage = GSBlurBuilder.blurImage(cardBitmap, 0);

        this.targetImageView.setImageBitmap(cardBitmap);
        // The drawing view builds its scaled copy of this cover once it has been measured, so
        // calling this before layout is fine.
        this.coverImageView.setCoverBitmap(blurImage);
        // The line width also sets the stroke size used in the scratch-area estimate.
        this.coverImageView.setLineWidth(lineSize);
    }
}
