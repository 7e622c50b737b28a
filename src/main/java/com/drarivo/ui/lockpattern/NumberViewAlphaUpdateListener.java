/*
 * On each frame, copies the animator's Float value into the number cell's alpha and invalidates
 * only that cell's rectangle, given as a center and half extents.
 */
package com.drarivo.ui.lockpattern;

import android.animation.ValueAnimator;

class NumberViewAlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final LockNumberView view;
    final LockNumberView.NumberViewCellState cellState;
    final float centerX;
    final float halfWidth;
    final float centerY;
    final float halfHeight;

    NumberViewAlphaUpdateListener(LockNumberView view, LockNumberView.NumberViewCellState cellState, float centerX,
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
        cellState.alpha = (Float) animation.getAnimatedValue();
        // Both edges are truncated by the int casts; center 30.9 with half 10.0 gives left 20 and
        // right 40.
        view.invalidate((int) (centerX - halfWidth), (int) (centerY - halfHeight),
                (int) (centerX + halfWidth), (int) (centerY + halfHeight));
    }

}
