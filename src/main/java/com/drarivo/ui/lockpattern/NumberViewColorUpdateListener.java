/*
 * Copies the animator's Integer value into the cell's color on each frame. It does not invalidate,
 * so the repaint relies on other updates or calls.
 */
package com.drarivo.ui.lockpattern;

import android.animation.ValueAnimator;

/**
 * 数字键盘 颜色更新监听
 */
class NumberViewColorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final LockNumberView view;
    final LockNumberView.NumberViewCellState cellState;

    NumberViewColorUpdateListener(LockNumberView view, LockNumberView.NumberViewCellState cellState) {
        this.view = view;
        this.cellState = cellState;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast requires an int-valued animator, such as one made by ofInt or ofArgb.
        cellState.color = (Integer) animation.getAnimatedValue();
    }

}
