/*
 * Outlined text view: every constructor sets the game typeface except in the layout editor. When
 * strokeWidth is positive, onDraw paints the text twice, first as a stroke in strokeColor and then
 * as the normal fill. The drawingStroke flag, shared by onDraw and invalidate, swallows the redraw
 * requests that the temporary colour changes would cause.
 */
package com.dalsalin.guessing.controls.textview;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dalsalin.guessing.helpers.GSHelper;

/**
 * TextView in the game's font whose text can carry an outline of strokeColor, strokeWidth pixels
 * wide. A width of 0 draws no outline.
 */
public class GSTextView extends TextView {

    int strokeColor;
    /**
     * In pixels; 0 or a negative value skips the outline pass entirely.
     */
    int strokeWidth = 0;
    /**
     * True only between the two colour switches in onDraw.
     */
    private boolean drawingStroke = false;

    public GSTextView(Context context) {
        super(context);
        initUI();
    }

    public GSTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI();
    }

    public GSTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initUI();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public GSTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initUI();
    }

    void initUI() {
        // In the layout editor the default typeface is kept and GSHelper is not called.
        if (!isInEditMode()) {
            setTypeface(GSHelper.getGuessingTypeface());
        }
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        invalidate();
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        invalidate();
    }

    /**
     * The outline is the text drawn first in the stroke colour with a stroke paint; the fill is
     * drawn over it.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (strokeWidth > 0) {
            ColorStateList textColors = getTextColors();
            // Both passes use this same paint, so its style must be set back to FILL before the
            // second draw.
            TextPaint paint = getPaint();
            // Switching the colour would invalidate the view again while it draws.
            drawingStroke = true;
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeWidth(strokeWidth);
            setTextColor(strokeColor);
            super.onDraw(canvas);
            paint.setStyle(Paint.Style.FILL);
            // Restores the whole colour state list rather than one colour, so pressed or disabled
            // colours survive.
            setTextColor(textColors);
            drawingStroke = false;
        }
        // Runs on every draw; with an outline, this is the fill pass painted over the stroke.
        super.onDraw(canvas);
    }

    @Override
    public void invalidate() {
        // Dropped only while drawingStroke is set; setStrokeColor and setStrokeWidth call it
        // outside onDraw, so they always trigger a redraw.
        if (!drawingStroke) {
            super.invalidate();
        }
    }
}
