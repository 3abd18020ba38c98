/*
 * Draws the view's text along the upper half of an ellipse instead of the normal straight line.
 * onDraw never calls the base drawing, so it fully replaces the standard text rendering. It paints
 * the same text twice on one arc path: first a stroked outline using the stroke width and colour
 * set in initUI, then a fill with a vertical gradient between two resource colours. Both passes
 * share the path and offsets, so the fill sits exactly inside its outline.
 */
package com.dalsalin.guessing.controls.textview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.dalsalin.guessing.R;

public class GSTitleTextView extends GSTextView {

    /**
     * Gradient colours read once in initUI and used on every draw.
     */
    private int colorGradientStart;
    private int colorGradientEnd;

    public GSTitleTextView(Context context) {
        super(context);
    }

    public GSTitleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GSTitleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GSTitleTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    void initUI() {
        super.initUI();
        // Outline thickness and its white colour for the first text pass.
        this.setStrokeWidth((int) this.getResources().getDimension(R.dimen.gs_GridSize2x));
        this.setStrokeColor(this.getResources().getColor(R.color.gs_ColorWhite));
        this.colorGradientStart = this.getContext().getResources().getColor(R.color.gs_title_color_gradient_start);
        this.colorGradientEnd = this.getContext().getResources().getColor(R.color.gs_title_color_gradient_end);
        invalidate();
    }

    @Override protected void onDraw(Canvas canvas) {

        TextPaint paint = this.getPaint();

        paint.setColor(Color.RED);
        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.STROKE);

        // Text is drawn along the upper half of an arc
        RectF rectF = new RectF(this.getPaddingLeft(), this.getPaddingTop() + this.getHeight() / 3f, this.getWidth() - this.getPaddingRight(), this.getHeight() - this.getPaddingBottom());
        Path path = new Path();
        // The arc starts at the left edge (-180°) and sweeps 180° clockwise over the top to the
        // right edge, so the text reads left to right across the top of the ellipse. Example:
        // height 90 with no padding puts the rectangle from 30 to 90, so the arc's top is at y=30.
        path.addArc(rectF, -180, 180);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setColor(this.strokeColor);
        paint.setStrokeWidth(this.strokeWidth);
        // The paint is reused across draws; clearing the shader keeps the gradient from the
        // previous fill pass out of the outline.
        paint.setShader(null);

        String textForDraw = this.getText().toString();
        paint.setTextAlign(Paint.Align.CENTER);

        // A positive vertical offset moves the text below the path, here by a quarter of the text
        // size, e.g. 10 px for 40 px text.
        canvas.drawTextOnPath(textForDraw, path, 0, paint.getTextSize() / 4f, paint);
        paint.setStyle(Paint.Style.FILL);

        // Gradient runs from the top to the bottom of the view and clamps outside that range.
        LinearGradient textGradient = new LinearGradient(0, 0, 0, this.getHeight(), this.colorGradientStart, this.colorGradientEnd, Shader.TileMode.CLAMP);
        paint.setShader(textGradient);

        canvas.drawTextOnPath(textForDraw, path, 0, paint.getTextSize() / 4f, paint);
    }
}
