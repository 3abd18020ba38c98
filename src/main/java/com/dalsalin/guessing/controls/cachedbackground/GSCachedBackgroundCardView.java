/*
 * Cached background view that selects the Card entry of GSResourcesCache. The base view fetches
 * that bitmap on layout and stretches it over its bounds.
 */
package com.dalsalin.guessing.controls.cachedbackground;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsalin.guessing.helpers.GSResourcesCache;

public class GSCachedBackgroundCardView extends GSCachedBackgroundView {
    public GSCachedBackgroundCardView(Context context) {
        super(context);
    }

    public GSCachedBackgroundCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GSCachedBackgroundCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GSCachedBackgroundCardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The base class reads this during onLayout to pick which cached bitmap to show.
     */
    @Override
    public GSResourcesCache.GSResourceType getResourceType() {
        return GSResourcesCache.GSResourceType.Card;
    }
}
