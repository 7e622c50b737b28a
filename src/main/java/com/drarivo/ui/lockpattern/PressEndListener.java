/*
 * Animator listener that sets the cell's scale to 1 as soon as the animation starts, so each press
 * begins from a scale of 1.
 */
package com.drarivo.ui.lockpattern;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * 彩色键盘 按下动画开始监听
 */
class PressEndListener extends AnimatorListenerAdapter {

    final LockSecurityNumberColorPhotoView view;
    final LockSecurityNumberColorPhotoView.Cell cell;

    PressEndListener(LockSecurityNumberColorPhotoView view, LockSecurityNumberColorPhotoView.Cell cell) {
        this.view = view;
        this.cell = cell;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        cell.scale = 1f;
    }
}
