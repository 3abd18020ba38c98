/*
 * Provides an erasable cover layer: a mutable copy of a cover bitmap scaled to the view is drawn
 * in onDraw, and touch strokes painted on it with a CLEAR transfer mode punch transparent holes in
 * it. initUI is called from both setCoverBitmap and onSizeChanged and does nothing until both a
 * pending cover and a measured size exist, so either may come first. After each move or lift,
 * calculateScratch estimates the erased area and reports it through the listener, which also
 * decides whether touches draw at all. The listener must be set before the first touch, and
 * setLineWidth before the first move, because both are dereferenced without checks.
 */
package com.dalsalin.guessing.controls.scratchimageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.MotionEvent;
import android.view.View;

public class GSDrawingView extends View {

    public interface IGSDrawingViewListener {
        void scratchEstimated(float fullSize, float scratchSize, float percent);

        /**
         * Returning false (autoboxed to Boolean.FALSE) blocks drawing; true or null lets touches
         * draw.
         */
        Boolean isCanDraw();
    }

    private Paint      paint = new Paint();
    private Path       path  = new Path();

    private Paint      drawPaint;
    private Canvas     canvasDraw;

    private Bitmap coverBitmap;
    private Bitmap drawBitmap;

    private IGSDrawingViewListener listener;

    /**
     * Pixel area of the view, used as the 100% reference; for example 300×300 gives 90000.
     */
    private float fullSize;

    private Float lineWidth;

    public GSDrawingView(Context c) {
        super(c);

        // Strokes clear the cover bitmap, revealing what lies beneath
        paint.setAntiAlias(true);
        paint.setColor(Color.TRANSPARENT);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(10);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    private void initUI() {
        // Without a pending cover or a measured width nothing happens, and a later call completes
        // the setup.
        if (this.coverBitmap != null && this.getMeasuredWidth() > 0) {
            if (this.drawBitmap != null) {
                // The previous drawing bitmap, with all its strokes, is discarded before the new
                // cover is scaled.
                this.drawBitmap.recycle();
                this.drawBitmap = null;
                System.gc();
            }

            this.drawBitmap = Bitmap.createScaledBitmap(this.coverBitmap, this.getMeasuredWidth(), this.getMeasuredHeight(), true);
            // An immutable cover of the view's size comes back itself: strokes need a mutable copy.
            if (this.drawBitmap == this.coverBitmap) {
                this.drawBitmap = this.coverBitmap.copy(Bitmap.Config.ARGB_8888, true);
            }
            // The cover is released once copied, so a later size change without a new cover keeps
            // the current scratched bitmap at its old size.
            this.coverBitmap.recycle();
            this.coverBitmap = null;

            this.drawPaint = new Paint();
            this.canvasDraw = new Canvas(this.drawBitmap);

            // The path holds every stroke so far; clearing it restarts the estimate at zero for
            // the fresh cover.
            this.path.reset();

            this.invalidate();

            this.fullSize = this.getMeasuredHeight() * this.getMeasuredWidth();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        initUI();
    }

    public void setCoverBitmap(Bitmap coverBitmap) {
        if (this.coverBitmap != null) {
            this.coverBitmap.recycle();
            this.coverBitmap = null;
        }
        this.coverBitmap = coverBitmap;

        initUI();
    }

    public void setLineWidth(Float lineWidth) {
        this.lineWidth = lineWidth;
        this.paint.setStrokeWidth(this.lineWidth);
    }

    public void setListener(IGSDrawingViewListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (this.drawBitmap != null) {
            canvas.drawBitmap(this.drawBitmap, 0, 0, this.drawPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean isCanTouch = false;

        if (this.listener.isCanDraw() != Boolean.FALSE) {
            float pointX = event.getX();
            float pointY = event.getY();

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Each touch-down starts a new contour on the same path, so earlier strokes
                    // stay in it and the estimate accumulates.
                    this.path.moveTo(pointX, pointY);
                    isCanTouch = true;
                    break;

                case MotionEvent.ACTION_MOVE:
                case MotionEvent.ACTION_UP:
                    this.path.lineTo(pointX, pointY);

                    // The whole accumulated path is redrawn each time; clearing already-cleared
                    // pixels changes nothing.
                    this.calculateScratch();

                    this.canvasDraw.drawPath(this.path, this.paint);

                    this.invalidate();
                    isCanTouch = true;
                    break;
            }
        }

        // Returning true on ACTION_DOWN is what makes the view receive the following move and up
        // events.
        return isCanTouch;
    }

    // Estimates the scratched area as total path length times line width
    private void calculateScratch() {
        PathMeasure pm = new PathMeasure(this.path, false);
        float drawSize = 0;
        // The do-while measures the first contour, then one more for each successful nextContour.
        do {
            drawSize += pm.getLength();
        } while (pm.nextContour());
        drawSize = drawSize * this.lineWidth;
        // Example: 900 px of total path length with width 20 gives 18000; over a fullSize of 90000
        // that reports 20%. Overlapping strokes are counted again, so the value can pass 100.
        float percent = drawSize / this.fullSize * 100f;

        this.listener.scratchEstimated(this.fullSize, drawSize, percent);
    }
}
