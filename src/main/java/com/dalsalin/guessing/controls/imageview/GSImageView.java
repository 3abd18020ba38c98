/*
 * Shows a drawable resource decoded to the view's own laid-out size instead of at full resolution.
 * The constructors that take attributes pass only the context to the base class, then read
 * android:src and android:id from the raw attribute set in initUI. On every layout pass that
 * changes the bounds, onLayout decodes the remembered source resource through the image helper and
 * shows it stretched with FIT_XY.
 */
package com.dalsalin.guessing.controls.imageview;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dalsalin.guessing.helpers.GSImageProcessing;

public class GSImageView extends ImageView {
    /**
     * Resource id of the android:src attribute; -1 means none, so onLayout never loads anything,
     * which is always the case for the context-only constructor.
     */
    private int srcId = -1;

    public GSImageView(Context context) {
        super(context);
    }

    public GSImageView(Context context, AttributeSet attrs) {
        super(context);
        initUI(attrs);
    }

    public GSImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context);
        initUI(attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public GSImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context);
        initUI(attrs);
    }

    private void initUI(AttributeSet attrs) {
        String android_schemas = "http://schemas.android.com/apk/res/android";
        // getAttributeResourceValue returns the -1 default when the attribute is absent or is not
        // a resource reference.
        srcId = attrs.getAttributeResourceValue(android_schemas, "src", -1);
        int idImage = attrs.getAttributeResourceValue(android_schemas, "id", -1);
        if (idImage > -1) {
            setId(idImage);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // The source image is loaded scaled down to the laid-out size
        if (changed && srcId > -1) {
            // Width comes from the measured size but height from the current laid-out height; the
            // final argument is passed straight through to the helper.
            Bitmap newBitmap = GSImageProcessing.loadBitmapFromResource(getContext().getResources(), srcId, this.getMeasuredWidth(), this.getHeight(), 2);
            setImageBitmap(newBitmap);
            setScaleType(ScaleType.FIT_XY);
        }
    }
}
