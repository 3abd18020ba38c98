/*
 * Cached background view that selects the BigBlue entry of GSResourcesCache, which the base view
 * loads on layout and stretches to fill. Its constructors only forward to the base class.
 */
package com.dalsalin.guessing.controls.cachedbackground;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsalin.guessing.helpers.GSResourcesCache;

public class GSCachedBackgroundBigBlueView extends GSCachedBackgroundView {
    public GSCachedBackgroundBigBlueView(Context context) {
        super(context);
    }

    public GSCachedBackgroundBigBlueView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GSCachedBackgroundBigBlueView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GSCachedBackgroundBigBlueView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * This is the same type as the base class default, so this view draws what a plain
     * GSCachedBackgroundView draws.
     */
    @Override
    public GSResourcesCache.GSResourceType getResourceType() {
        return GSResourcesCache.GSResourceType.BigBlue;
    }
}
