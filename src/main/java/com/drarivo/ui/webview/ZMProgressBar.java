/*
 * Flat progress bar: setProgress clamps the value to 0–100 and redraws, and onDraw fills a
 * rectangle from the left edge across that share of the width.
 */
package com.drarivo.ui.webview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 网页加载进度条，进度 0~100，从左向右填充
 */
public class ZMProgressBar extends View {

    private final Paint paint = new Paint();
    private float progress;

    public ZMProgressBar(Context context) {
        this(context, null);
    }

    public ZMProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFF4FC3F7);
    }

    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(100f, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // E.g. a 200px-wide bar at 45 fills 200 * 45 / 100 = 90px.
        canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), paint);
    }
}
