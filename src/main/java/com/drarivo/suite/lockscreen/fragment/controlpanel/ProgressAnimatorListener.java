/*
 * Snaps a circular progress bar to its stored target value when the animator driving it ends.
 */
package com.drarivo.suite.lockscreen.fragment.controlpanel;

import android.animation.Animator;

import com.drarivo.ui.circularprogressbar.CircularProgressBar;

class ProgressAnimatorListener implements Animator.AnimatorListener {

    ProgressAnimatorListener(final ControlPanelFragment controlPanelFragment,
                                    final CircularProgressBar circularProgressBar, final float targetProgress) {
        owner = controlPanelFragment;
        progressBar = circularProgressBar;
        this.targetProgress = targetProgress;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Android's Animator.cancel calls onAnimationEnd after onAnimationCancel, so a cancelled
        // animation also lands on targetProgress rather than on its last frame.
        progressBar.setProgress(targetProgress);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    final ControlPanelFragment owner;
    final CircularProgressBar progressBar;
    final float targetProgress;

}
