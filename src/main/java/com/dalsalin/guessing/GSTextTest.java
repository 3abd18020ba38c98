/*
 * TextView variant whose drawing replaces its own text with a stroked half-ellipse arc across the
 * top of the view and a fixed string laid along that arc.
 */
package com.dalsalin.guessing;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

public class GSTextTest extends TextView {

    public GSTextTest(Context context) {
        super(context);
        initUI();
    }

    public GSTextTest(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI();
    }

    public GSTextTest(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initUI();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public GSTextTest(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initUI();
    }

    private void initUI() {
    }

    @Override
    protected void onDraw(Canvas canvas) {

        ColorStateList colors = getTextColors();
        TextPaint paint = getPaint();

        Path path = new Path();

        paint.setColor(colors.getDefaultColor());
        paint.setStrokeWidth(1f);
        // This changes the view's shared TextPaint, so the stroke style stays in effect after this
        // call.
        paint.setStyle(Paint.Style.STROKE);
        // With width 200 and height 50 the oval spans 0..200 by 0..100, so the arc from -180 to 0
        // degrees runs from (0,50) through (100,0) to (200,50).
        RectF bounds = new RectF(0, 0, getWidth(), getMeasuredHeight() * 2f);
        path.addArc(bounds, -180, 180);
        canvas.drawPath(path, paint);



        paint.setTextSize(getTextSize());

        canvas.drawPath(path, paint);

        // The text starts half the view's width along the arc and sits half the height below it.
        canvas.drawTextOnPath("Hello from WTF", path, getMeasuredWidth() / 2f, getMeasuredHeight() / 2f, paint);
    }
}
