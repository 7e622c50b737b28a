/*
 * On each frame, copies the animator's Float value into the indicator cell's radius and
 * invalidates the rectangle around that cell. The whole indicator is not redrawn.
 */
package com.drarivo.ui.lockpattern;

import android.animation.ValueAnimator;

class IndicatorRadiusUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final LockNumberIndicator indicator;
    final LockNumberIndicator.Cell cellState;
    final float centerX;
    final float halfWidth;
    final float centerY;
    final float halfHeight;

    IndicatorRadiusUpdateListener(LockNumberIndicator indicator, LockNumberIndicator.Cell cellState, float centerX,
                              float halfWidth, float centerY, float halfHeight) {
        this.indicator = indicator;
        this.cellState = cellState;
        this.centerX = centerX;
        this.halfWidth = halfWidth;
        this.centerY = centerY;
        this.halfHeight = halfHeight;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        cellState.radius = (Float) animation.getAnimatedValue();
        // The edges are truncated with no extra pixel; with center 50.7 and half 10.2, the
        // rectangle runs from 40 to 60.
        indicator.invalidate((int) (centerX - halfWidth), (int) (centerY - halfHeight),
                (int) (centerX + halfWidth), (int) (centerY + halfHeight));
    }

}
