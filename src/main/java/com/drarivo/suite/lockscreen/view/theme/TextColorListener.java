/*
 * Update callback that applies each animated int ARGB value as the text color of the owning
 * FlipClockThemeView's weekClock; a non-Integer value makes the cast throw.
 */
package com.drarivo.suite.lockscreen.view.theme;

import android.animation.ValueAnimator;

class TextColorListener implements ValueAnimator.AnimatorUpdateListener {

    final FlipClockThemeView owner;

    TextColorListener(FlipClockThemeView flipClockThemeView) {
        this.owner = flipClockThemeView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int color = (int) animation.getAnimatedValue();
        this.owner.weekClock.setTextColor(color);
    }
}
