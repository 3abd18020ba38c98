/*
 * Image view that stays square by measuring its height with the width's constraint.
 */
package com.dalsalin.guessing.screens.categories;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Category image that is as high as it is wide.
 */
public class GSSquareImageView extends ImageView {

    public GSSquareImageView(Context context) {
        super(context);
    }

    public GSSquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is used for both sides: an exact 120-pixel width yields a 120x120 view,
        // whatever height the layout asks for.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
