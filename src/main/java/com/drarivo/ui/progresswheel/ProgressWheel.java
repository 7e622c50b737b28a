/*
 * Ring-shaped progress indicator: setProgress clamps an angle into 0–360 and requests a redraw.
 * onDraw strokes a faint full ring and then the white arc on top of it; both start at 270 degrees,
 * which is the top, and sweep clockwise.
 */
package com.drarivo.ui.progresswheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 圆形进度轮，进度以角度表示（0~360），从顶部顺时针绘制
 */
public class ProgressWheel extends View {

    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF wheelRect = new RectF();
    private final float barWidth;
    private int progress;

    public ProgressWheel(Context context) {
        this(context, null);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A 4dp stroke converted to pixels, e.g. 8px at density 2; the same value is the inset in
        // onDraw.
        barWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setStrokeWidth(barWidth);
        rimPaint.setColor(0x33FFFFFF);
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeWidth(barWidth);
        barPaint.setColor(0xFFFFFFFF);
    }

    /**
     * @param progress 角度，0~360
     */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(360, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Inset by the stroke width so the stroke stays inside the view: a 100x80 view with an 8px
        // stroke gives a radius of 40 - 8 = 32.
        float radius = Math.min(getWidth(), getHeight()) / 2f - barWidth;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        wheelRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawArc(wheelRect, 270, 360, false, rimPaint);
        canvas.drawArc(wheelRect, 270, progress, false, barPaint);
    }
}
