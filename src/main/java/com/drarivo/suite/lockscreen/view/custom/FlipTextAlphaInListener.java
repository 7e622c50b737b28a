/*
 * Fades a FlipTextView in, with alpha following the fraction from 0 to 1. It rotates the view by
 * the animator's value, which must be a Float.
 */
package com.drarivo.suite.lockscreen.view.custom;

import android.animation.ValueAnimator;

class FlipTextAlphaInListener implements ValueAnimator.AnimatorUpdateListener {

    final FlipTextView view;

    FlipTextAlphaInListener(FlipTextView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.setAlpha(animation.getAnimatedFraction());
        view.setRotationY((Float) animation.getAnimatedValue());
    }
}
