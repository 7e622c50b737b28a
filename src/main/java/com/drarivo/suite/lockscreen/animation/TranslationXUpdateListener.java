/*
 * Moves the view sideways by writing each animated float to translationX; slideXRange drives it
 * from leftDistance to rightDistance.
 */
package com.drarivo.suite.lockscreen.animation;

import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;
import android.view.View;

final class TranslationXUpdateListener implements AnimatorUpdateListener {
    final View view;

    TranslationXUpdateListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(final ValueAnimator valueAnimator) {
        final float newValue = (Float) valueAnimator.getAnimatedValue();
        view.setTranslationX(newValue);
    }
}
