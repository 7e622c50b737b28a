/*
 * When the animation ends, clears the cell's entries in the view's filledMap and pendingMap,
 * unless the view's keepState is set. In every case it then drops both animator references held by
 * the cell.
 */
package com.drarivo.ui.lockpattern;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class NumberViewResetListener extends AnimatorListenerAdapter {

    final LockNumberView view;
    final LockNumberView.NumberViewCellState cellState;

    NumberViewResetListener(LockNumberView view, LockNumberView.NumberViewCellState cellState) {
        this.view = view;
        this.cellState = cellState;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // With keepState true, the filled and pending flags survive the animation, and only the
        // animator references are cleared.
        if (!view.keepState) {
            view.filledMap[cellState.getRow()][cellState.getColumn()] = false;
            view.pendingMap[cellState.getRow()][cellState.getColumn()] = false;
        }
        cellState.animator = null;
        cellState.pendingAnimator = null;
    }

}
