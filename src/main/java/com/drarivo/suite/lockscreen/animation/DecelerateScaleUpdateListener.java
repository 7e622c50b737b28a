/*
 * Copies each animated float into the view's scaleX and scaleY together, so it scales uniformly;
 * bounceScale uses it for the shrink back to 1.
 */
package com.drarivo.suite.lockscreen.animation;

import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;
import android.view.View;

final class DecelerateScaleUpdateListener implements AnimatorUpdateListener {
    final View view;

    DecelerateScaleUpdateListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(final ValueAnimator valueAnimator) {
        final float newValue = (Float) valueAnimator.getAnimatedValue();
        view.setScaleX(newValue);
        view.setScaleY(newValue);
    }
}
