/*
 * Clears the indicator cell's animator reference when the animation ends. Animator also reports a
 * cancel through onAnimationEnd, so the field is cleared either way.
 */
package com.drarivo.ui.lockpattern;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class IndicatorEndListener extends AnimatorListenerAdapter {

    final LockNumberIndicator  indicator;
    final LockNumberIndicator.Cell cellState;

    IndicatorEndListener(LockNumberIndicator  indicator,
                               LockNumberIndicator.Cell cellState) {
        this.indicator = indicator;
        this.cellState = cellState;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        cellState.animator = null;
    }

}
