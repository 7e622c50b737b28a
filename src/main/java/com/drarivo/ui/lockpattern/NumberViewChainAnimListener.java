/*
 * Links two animations for a LockNumberView cell. When the first ends, it stores the follow-up in
 * the cell's animator field and starts it.
 */
package com.drarivo.ui.lockpattern;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

class NumberViewChainAnimListener extends AnimatorListenerAdapter {

    final LockNumberView view;
    final LockNumberView.NumberViewCellState cellState;
    final ValueAnimator animator;

    NumberViewChainAnimListener(LockNumberView view,
                                LockNumberView.NumberViewCellState cellState, ValueAnimator animator) {
        this.view = view;
        this.cellState = cellState;
        this.animator = animator;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        cellState.animator = animator;
        animator.start();
    }

}
