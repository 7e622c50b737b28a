/*
 * On each frame, copies the animator's Float value into the number cell's radius and invalidates
 * only that cell's rectangle, given as a center and half extents.
 */
package com.drarivo.ui.lockpattern;

import android.animation.ValueAnimator;

class NumberViewProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final LockNumberView view;
    final LockNumberView.NumberViewCellState cellState;
    final float centerX;
    final float halfWidth;
    final float centerY;
    final float halfHeight;

    NumberViewProgressUpdateListener(LockNumberView view, LockNumberView.NumberViewCellState cellState, float centerX,
                              float halfWidth, float centerY, float halfHeight) {
        this.view = view;
        this.cellState = cellState;
        this.centerX = centerX;
        this.halfWidth = halfWidth;
        this.centerY = centerY;
        this.halfHeight = halfHeight;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        cellState.radius = (Float) animation.getAnimatedValue();
        // The int casts truncate both edges, with no pixel added on the right or bottom.
        view.invalidate((int) (centerX - halfWidth), (int) (centerY - halfHeight),
                (int) (centerX + halfWidth), (int) (centerY + halfHeight));
    }

}
