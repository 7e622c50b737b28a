/*
 * Chains the release animation after the press animation: when the press animator ends, it records
 * the release animator on the cell and starts it.
 */
package com.drarivo.ui.lockpattern;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

/**
 * 按下动画结束后接着播放释放动画
 */
class ReleaseEndListener extends AnimatorListenerAdapter {

    final LockSecurityNumberColorPhotoView view;
    final LockSecurityNumberColorPhotoView.Cell cell;
    final ValueAnimator releaseAnimator;

    ReleaseEndListener(LockSecurityNumberColorPhotoView view, LockSecurityNumberColorPhotoView.Cell cell,
                       ValueAnimator releaseAnimator) {
        this.view = view;
        this.cell = cell;
        this.releaseAnimator = releaseAnimator;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Stored before starting, so the cell's pressAnimator field refers to the animation that
        // is now running.
        cell.pressAnimator = releaseAnimator;
        releaseAnimator.start();
    }
}
