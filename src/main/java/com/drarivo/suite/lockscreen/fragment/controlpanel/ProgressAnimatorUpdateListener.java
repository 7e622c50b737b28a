/*
 * Copies each animated frame's value into the circular progress bar.
 */
package com.drarivo.suite.lockscreen.fragment.controlpanel;

import android.animation.ValueAnimator;

import com.drarivo.ui.circularprogressbar.CircularProgressBar;

class ProgressAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    ProgressAnimatorUpdateListener(final ControlPanelFragment controlPanelFragment,
                                          final CircularProgressBar circularProgressBar) {
        owner = controlPanelFragment;
        progressBar = circularProgressBar;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast to Float needs an animator built with float values, such as
        // ValueAnimator.ofFloat; integer values would throw ClassCastException here.
        progressBar.setProgress((Float) animation.getAnimatedValue());
    }

    final ControlPanelFragment owner;
    final CircularProgressBar progressBar;


}
