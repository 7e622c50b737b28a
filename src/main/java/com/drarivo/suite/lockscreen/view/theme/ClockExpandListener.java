/*
 * Applies each frame of the narrowing animation's 1-to-0 fade. The clock gets a dimmed alpha and
 * the weekday clock gets the inverse, so a value of 0.25 gives the weekday clock alpha 0.75.
 */
package com.drarivo.suite.lockscreen.view.theme;

import android.animation.ValueAnimator;

class ClockExpandListener implements ValueAnimator.AnimatorUpdateListener {

    final ThemeView16 themeView;

    ClockExpandListener(final ThemeView16 themeView){
        this.themeView = themeView;
    }

    @Override
    public void onAnimationUpdate(final ValueAnimator animation) {
        float animatedValue = (float) animation.getAnimatedValue();
        themeView.analogClock.setDimmedAlpha(true, animatedValue);
        themeView.weekClock.setAlpha(1 - animatedValue);
    }
}
