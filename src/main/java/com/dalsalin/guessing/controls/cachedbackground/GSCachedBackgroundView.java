/*
 * Shows a bitmap from GSResourcesCache that is chosen by getResourceType, which subclasses
 * override; the base default is BigBlue. The bitmap is fetched on each layout pass in which the
 * bounds changed, and it is stretched to fill the view.
 */
package com.dalsalin.guessing.controls.cachedbackground;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dalsalin.guessing.helpers.GSResourcesCache;

public class GSCachedBackgroundView extends ImageView {
    public GSCachedBackgroundView(Context context) {
        super(context);
    }

    public GSCachedBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GSCachedBackgroundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public GSCachedBackgroundView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * This is the default type; subclasses override it to pick another cached bitmap.
     */
    public GSResourcesCache.GSResourceType getResourceType() {
        return GSResourcesCache.GSResourceType.BigBlue;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The bitmap is fetched only when the bounds changed, so repeated layouts with the same
        // bounds do not fetch it again.
        if (changed) {
            try {
                // Any exception from the cache is swallowed, and the view keeps its previous
                // image, but the scale type below is still applied.
                setImageBitmap(GSResourcesCache.getBitmapLazy(getResourceType()));
            } catch (Exception ignored) {

            }
            // FIT_XY stretches the bitmap to the exact bounds and ignores its aspect ratio.
            setScaleType(ScaleType.FIT_XY);
        }
    }
}
