/*
 * Applies each value of the dismiss fade, which runs from 1.0 down to 0.0, as the guide's alpha.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.animation.ValueAnimator;

class GuideFadeUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final GuideDismissClickListener listener;

    GuideFadeUpdateListener(GuideDismissClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast to Float holds because the animator is built with ofFloat.
        listener.guide.setAlpha((Float) animation.getAnimatedValue());
    }
}
