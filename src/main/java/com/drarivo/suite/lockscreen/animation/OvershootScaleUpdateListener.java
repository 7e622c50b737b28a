/*
 * Writes each animated float to the view's scaleX and scaleY together; bounceScale attaches it to
 * the growth phase driven by an overshoot interpolator.
 */
package com.drarivo.suite.lockscreen.animation;

import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;
import android.view.View;

 final class OvershootScaleUpdateListener implements AnimatorUpdateListener {
    final View view;

    OvershootScaleUpdateListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(final ValueAnimator valueAnimator) {
        final float newValue = (Float) valueAnimator.getAnimatedValue();
        view.setScaleX(newValue);
        view.setScaleY(newValue);
    }
}
