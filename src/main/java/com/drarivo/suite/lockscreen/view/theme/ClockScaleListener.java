/*
 * Copies each animated value to both the clock's X and Y scale, so its aspect ratio is kept.
 * animateIn drives this from 1 to the 0.4 narrow scale.
 */
package com.drarivo.suite.lockscreen.view.theme;

import android.animation.ValueAnimator;

class ClockScaleListener implements ValueAnimator.AnimatorUpdateListener {
    final ThemeView16 themeView;


    ClockScaleListener(final ThemeView16 themeView) {
        this.themeView = themeView;
    }

    @Override
    public void onAnimationUpdate(final ValueAnimator animation) {
        float animatedValue = (float) animation.getAnimatedValue();
        themeView.analogClock.setScaleX(animatedValue);
        themeView.analogClock.setScaleY(animatedValue);
    }
}
