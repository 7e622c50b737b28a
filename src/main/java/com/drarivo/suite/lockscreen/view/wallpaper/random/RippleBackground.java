/*
 * A looping ValueAnimator moves a phase from 0 to 1 over each cycle and redraws the view on every
 * update. onDraw turns that single phase into several rings spaced evenly through the cycle.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.random;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Loading background: white rings grow from the centre and fade out, one after another, while
 * the ripple runs.
 */
public class RippleBackground extends View {

    /**
     * Ring phases are offset by 1/RING_COUNT, a third of a cycle here.
     */
    private static final int RING_COUNT = 3;
    /**
     * One cycle in milliseconds: each ring takes this long to grow from the centre to the edge.
     */
    private static final long DURATION = 3000L;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float phase;

    public RippleBackground(Context context) {
        super(context);
    }

    public RippleBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RippleBackground(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void startRipple() {
        // A second start while running is ignored, so repeated calls don't stack animators.
        if (animator != null && animator.isRunning()) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Linear interpolation makes phase grow evenly with time, e.g. 0.5 at 1500 ms into
                // a cycle.
                phase = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void stopRipple() {
        if (animator != null) {
            animator.cancel();
            // A null animator is what makes onDraw draw no rings.
            animator = null;
        }
        phase = 0f;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the endless animator so it does not keep redrawing a detached view.
        stopRipple();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (animator == null) {
            return;
        }
        // Rings reach at most half the smaller side, so they stay inside the view.
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        for (int i = 0; i < RING_COUNT; i++) {
            // At phase 0.5 the rings sit at 0.5, 0.833 and 0.167 of maxRadius; the modulo wraps a
            // ring back to the centre once it reaches the edge.
            float fraction = (phase + i / (float) RING_COUNT) % 1f;
            paint.setColor(Color.WHITE);
            // Alpha falls from 153 at the centre to 0 at the edge, e.g. 76 at fraction 0.5.
            paint.setAlpha((int) (255 * (1f - fraction) * 0.6f));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxRadius * fraction, paint);
        }
    }
}
