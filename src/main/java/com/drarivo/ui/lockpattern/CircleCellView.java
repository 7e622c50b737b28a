/*
 * Draws a filled circle behind the ImageView's own image and adds a stroked ring while the view is
 * selected. Both radii are cached fields that updateRadii recomputes from the current size, stroke
 * width and gap. It runs on every size change and from both the ring-width and gap setters, so
 * draw only reads them.
 */
package com.drarivo.ui.lockpattern;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 带圆圈的点
 */
public class CircleCellView extends ImageView {

    private Paint ringPaint;
    private Paint fillPaint;
    /**
     * Pixels; it defaults to 2 until setGapWidth replaces it.
     */
    private float gapWidth; // gap between ring and fill circle

    /**
     * Radius of the stroke's centerline, so the outer edge of the stroke touches the smaller side
     * of the view.
     */
    private float ringRadius;
    private float fillRadius;

    public CircleCellView(Context context) {
        super(context);
        gapWidth = 2;
        initPaints();
    }

    public CircleCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gapWidth = 2;
        initPaints();
    }

    public CircleCellView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        gapWidth = 2;
        initPaints();
    }

    private void initPaints() {
        ringPaint = new Paint();
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setAntiAlias(true);
        // The default stroke of 2 px applies until setRingWidth is called.
        ringPaint.setStrokeWidth(2);

        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
    }

    public void setRingColor(int color) {
        ringPaint.setColor(color);
        invalidate();
    }

    public void setCircleColor(int color) {
        fillPaint.setColor(color);
        invalidate();
    }

    public int getCircleColor() {
        return fillPaint.getColor();
    }

    public void setRingWidth(float width) {
        ringPaint.setStrokeWidth(width);
        updateRadii();
        invalidate();
    }

    public void setGapWidth(float gap) {
        gapWidth = gap;
        updateRadii();
        invalidate();
    }

    /**
     * Recomputes the ring and fill radii for the new size.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateRadii();
    }

    private void updateRadii() {
        // Example: a 150 px view with a 6 px stroke and a 12 px gap gives ring 75 - 3 = 72 and
        // fill 72 - 3 - 12 = 57; before layout the size is 0, so the radii stay negative until
        // onSizeChanged recomputes them.
        ringRadius = Math.min(getWidth(), getHeight()) / 2 - ringPaint.getStrokeWidth()/2f;
        fillRadius = ringRadius - ringPaint.getStrokeWidth()/2f - gapWidth;
    }

    @Override
    public void draw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        int cx = width / 2;
        int cy = height / 2;

        // The fill is drawn first, the ring only while selected, and super.draw last, so the image
        // sits on top of both circles.
        canvas.drawCircle(cx, cy, fillRadius, fillPaint);
        if (isSelected()) {
            canvas.drawCircle(cx, cy, ringRadius, ringPaint);
        }

        super.draw(canvas);
    }
}
