/*
 * Clears both the animator and the pendingAnimator references on the number cell when the
 * animation ends or is cancelled.
 */
package com.drarivo.ui.lockpattern;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class NumberViewClearListener extends AnimatorListenerAdapter {

    final LockNumberView view;
    final LockNumberView.NumberViewCellState cellState;

    NumberViewClearListener(LockNumberView view,
                       LockNumberView.NumberViewCellState cellState) {
        this.view = view;
        this.cellState = cellState;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        cellState.animator = null;
        cellState.pendingAnimator = null;
    }

}
