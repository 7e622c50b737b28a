/*
 * Animator update callback that takes each animated value as an int ARGB color and applies it as
 * the text color of the owning FlipClockThemeView's dateView.
 */
package com.drarivo.suite.lockscreen.view.theme;

import android.animation.ValueAnimator;

class ClockColorListener implements ValueAnimator.AnimatorUpdateListener {

    final FlipClockThemeView owner;

    ClockColorListener(FlipClockThemeView flipClockThemeView) {
        this.owner = flipClockThemeView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int color = (int) animation.getAnimatedValue();
        this.owner.dateView.setTextColor(color);
    }
}
