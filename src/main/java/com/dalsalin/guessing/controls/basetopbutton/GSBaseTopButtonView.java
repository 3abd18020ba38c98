/*
 * Shows a drawable resource as a blend of a grayscale copy and a full-colour copy, weighted by a
 * percentage, and shakes the view when that percentage is high. In this class, initUI runs from
 * every constructor, from onSizeChanged and from setColoredResource. It builds the two bitmaps
 * only when the view is visible, has a non-zero measured size and has a resource set. updateUI
 * then composes the two bitmaps through GSImageProcessing and updates the shake state.
 * setPercentage stores the value and calls updateUI, so its own shake check is followed by
 * updateUI's check.
 */
package com.dalsalin.guessing.controls.basetopbutton;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dalsalin.guessing.helpers.GSHelper;
import com.dalsalin.guessing.helpers.GSImageProcessing;

public class GSBaseTopButtonView extends ImageView {
    /**
     * A value of -1 means no resource, and initBitmaps skips loading while it stays at -1;
     * subclasses can assign it directly because it is protected.
     */
    protected int coloredResource = -1;
    /**
     * setPercentage caps this at 100, but there is no lower bound.
     */
    private float percentage = 0;
    private Bitmap overlayBitmap;
    private Bitmap colorBitmap;

    public GSBaseTopButtonView(Context context) {
        super(context);
        initUI();
    }

    public GSBaseTopButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI();
    }

    public GSBaseTopButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initUI();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public GSBaseTopButtonView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initUI();
    }

    // Measured as a square sized by the height
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
        super.onMeasure(heightMeasureSpec,heightMeasureSpec);
    }

    protected void initUI() {
        // A view that is not visible gets no image here, and it is only rebuilt on a later size
        // change or setColoredResource call.
        if (getVisibility() == VISIBLE) {
            initBitmaps();
            updateUI();
        }
    }

    protected void updateUI() {
        if (colorBitmap != null) {
            // The grayscale overlay and the colour bitmap are combined by GSImageProcessing using
            // the percentage, so the drawn image follows the value passed to setPercentage.
            Bitmap helpBitmap = GSImageProcessing.overlapBitmaps(overlayBitmap, colorBitmap, percentage);
            setImageBitmap(helpBitmap);
        }
        // This check runs on every update, even when no bitmap exists, and it uses a threshold of
        // 50.
        if (percentage > 50)
            startShake();
        else
            endShake();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // A new size means the bitmaps must be reloaded to match the new width and height.
        initUI();
    }

    private void initBitmaps() {
        // Inside the constructors the measured size is still 0, so nothing loads until a size
        // change after the first measure.
        int h = getMeasuredHeight();
        int w = getMeasuredWidth();
        if (h > 0 && w > 0) {
            if (coloredResource > -1) {
                // The old bitmaps are recycled before they are replaced, so their memory is
                // released and not leaked on each resize.
                if (overlayBitmap != null) {
                    overlayBitmap.recycle();
                    overlayBitmap = null;
                }
                if (colorBitmap != null) {
                    colorBitmap.recycle();
                    colorBitmap = null;
                }

                colorBitmap = getColorBitmap(w, h);
                overlayBitmap = getOverlayBitmap(w, h);
            }
        }
    }

    /**
     * Subclasses can override this hook; by default it loads coloredResource scaled to w by h.
     */
    protected Bitmap getColorBitmap(int w,int h) {
        return GSImageProcessing.loadBitmapFromResource(getContext().getResources(),coloredResource,w,h,2);
    }

    /**
     * The same resource is loaded a second time, so the grayscale conversion has its own bitmap
     * and the colour bitmap is left untouched.
     */
    protected Bitmap getOverlayBitmap(int w,int h) {
        Bitmap retBitmap = GSImageProcessing.loadBitmapFromResource(getContext().getResources(),coloredResource,w,h,2);

        return GSImageProcessing.toGrayscale(retBitmap);
    }

    /**
     * If the view is already visible and measured, the bitmaps are reloaded at once for the new
     * resource.
     */
    public void setColoredResource(int coloredResource) {
        this.coloredResource = coloredResource;
        initUI();
    }

    public void setPercentage(float percentage) {
        // For example, 120 becomes 100.
        this.percentage = Math.min(100,percentage);
        // updateUI runs after this and applies its own threshold of 50. For example, 60 first ends
        // the shake here, and then updateUI starts it.
        if (this.percentage > 75)
            startShake();
        else
            endShake();

        updateUI();
    }
    public void startShake() {
        // The shake animation is only set when none is attached, so repeated calls do not replace
        // it.
        if (getAnimation() == null)
            setAnimation(GSHelper.getShakeAnimation());
    }

    public void endShake() {
        clearAnimation();
    }
}
