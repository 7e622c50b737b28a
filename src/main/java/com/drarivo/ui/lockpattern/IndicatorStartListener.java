/*
 * Sets the indicator cell's alpha to 1 when its animator starts. Any alpha left by an earlier run
 * is replaced before the first frame.
 */
package com.drarivo.ui.lockpattern;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class IndicatorStartListener extends AnimatorListenerAdapter {

    final LockNumberIndicator  indicator;
    final LockNumberIndicator.Cell cellState;

    IndicatorStartListener(LockNumberIndicator  indicator,
                                 LockNumberIndicator.Cell cellState) {
        this.indicator = indicator;
        this.cellState = cellState;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        cellState.alpha = 1f;
    }

}
