/*
 * Fades a FlipTextView out, with alpha at 1 minus the fraction, so 1 at start and 0 at end. It
 * rotates the view by the animator's Float value.
 */
package com.drarivo.suite.lockscreen.view.custom;

import android.animation.ValueAnimator;

class FlipTextAlphaOutListener implements ValueAnimator.AnimatorUpdateListener {

    final FlipTextView view;

    FlipTextAlphaOutListener(FlipTextView v) {
        view = v;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.setAlpha(1f - animation.getAnimatedFraction());
        view.setRotationY((Float) animation.getAnimatedValue());
    }
}
