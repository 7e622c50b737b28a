/*
 * Applies each frame of the restoring animation's 0-to-1 fade. The clock's dimmed alpha runs in
 * undimmed mode and the weekday clock gets the inverse, so it fades from 1 to 0.
 */
package com.drarivo.suite.lockscreen.view.theme;

import android.animation.ValueAnimator;

class ClockFadeOutListener implements ValueAnimator.AnimatorUpdateListener {
    final ThemeView16 themeView;


    ClockFadeOutListener(final ThemeView16 themeView) {
        this.themeView = themeView;
    }

    @Override
    public void onAnimationUpdate(final ValueAnimator animation) {
        float animatedValue = (float) animation.getAnimatedValue();
        themeView.analogClock.setDimmedAlpha(false, animatedValue);
        themeView.weekClock.setAlpha(1 - animatedValue);
    }
}
