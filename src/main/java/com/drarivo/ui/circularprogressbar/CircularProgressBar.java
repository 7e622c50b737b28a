/*
 * Draws a faint full circle, a brighter arc for the stored fraction, a small dot fixed at the top
 * and a larger dot at the arc's end. Every setter stores its value and calls invalidate. onDraw
 * works out the geometry again from the current size on each pass, and only the Paint and RectF
 * objects are reused between frames.
 */
package com.drarivo.ui.circularprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 圆环进度条，进度 0~1，从顶部顺时针绘制；可选显示标记点与末端圆点
 */
public class CircularProgressBar extends View {

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    /**
     * Fixed at 3dp converted to pixels, for example 9px at a density of 3.
     */
    private final float strokeWidth;
    private float progress;
    private boolean markerEnabled = true;
    private boolean thumbEnabled = true;

    public CircularProgressBar(Context context) {
        this(context, null);
    }

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(strokeWidth);
        backgroundPaint.setColor(0x33FFFFFF);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setColor(0xFFFFFFFF);
        thumbPaint.setStyle(Paint.Style.FILL);
        thumbPaint.setColor(0xFFFFFFFF);
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        // Clamped to 0..1, so 1.4 becomes 1 and -0.2 becomes 0; onDraw multiplies it by 360
        // without further checks.
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    public void setMarkerEnabled(boolean enabled) {
        this.markerEnabled = enabled;
        invalidate();
    }

    public void setThumbEnabled(boolean enabled) {
        this.thumbEnabled = enabled;
        invalidate();
    }

    public void setProgressColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    public void setProgressBackgroundColor(int color) {
        backgroundPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The ring sits two stroke widths inside the smaller side, which leaves room for the thumb
        // dot, whose radius is 1.5 strokes. For example, 100x80px with a 9px stroke gives a radius
        // of 40 - 18 = 22.
        float radius = Math.min(getWidth(), getHeight()) / 2f - strokeWidth * 2;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        arcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // Android measures arc angles clockwise from 3 o'clock, so 270 starts at the top.
        canvas.drawArc(arcRect, 270, 360, false, backgroundPaint);
        canvas.drawArc(arcRect, 270, 360 * progress, false, progressPaint);
        if (markerEnabled) {
            drawDot(canvas, cx, cy, radius, 0f, strokeWidth);
        }
        if (thumbEnabled) {
            drawDot(canvas, cx, cy, radius, progress, strokeWidth * 1.5f);
        }
    }

    private void drawDot(Canvas canvas, float cx, float cy, float radius, float at, float dotRadius) {
        // Turns the fraction into radians measured from 3 o'clock: at 0 the angle is -90 degrees,
        // the top; at 0.25 it is 0, the right side.
        double angle = Math.toRadians(360 * at - 90);
        canvas.drawCircle(cx + (float) (radius * Math.cos(angle)), cy + (float) (radius * Math.sin(angle)), dotRadius,
                thumbPaint);
    }
}
