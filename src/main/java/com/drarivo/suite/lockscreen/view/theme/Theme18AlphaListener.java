/*
 * Mirrors each frame's animated value onto Theme18View's border alpha, so the border fades in step
 * with the description fade-in it is attached to.
 */
package com.drarivo.suite.lockscreen.view.theme;

import android.animation.ValueAnimator;

class Theme18AlphaListener implements ValueAnimator.AnimatorUpdateListener {

    private final Theme18View view;

    Theme18AlphaListener(Theme18View view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float alphaValue = (Float) animation.getAnimatedValue();
        view.borderView.setAlpha(alphaValue);
    }
}
