/*
 * Update listener that Theme19View attaches to its description fade-in; on each frame it reads the
 * animator's current value as a Float.
 */
package com.drarivo.suite.lockscreen.view.theme;

import android.animation.ValueAnimator;

class Theme19AlphaListener implements ValueAnimator.AnimatorUpdateListener {

    private final Theme19View view;

    Theme19AlphaListener(Theme19View view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float alphaValue = (Float) animation.getAnimatedValue();
    }
}
