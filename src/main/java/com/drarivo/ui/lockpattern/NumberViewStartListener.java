/*
 * At animation start, sets the number cell's alpha to 1 and its color to the view's defaultColor.
 * Any values left by an earlier run are replaced.
 */
package com.drarivo.ui.lockpattern;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * 数字键盘数字点 开始动画监听
 */
class NumberViewStartListener extends AnimatorListenerAdapter {

    final LockNumberView view;
    final LockNumberView.NumberViewCellState cellState;

    NumberViewStartListener(LockNumberView view,
                       LockNumberView.NumberViewCellState cellState) {
        this.view = view;
        this.cellState = cellState;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        cellState.alpha = 1f;
        cellState.color = view.defaultColor;
    }

}
