/*
 * Sets the flip clock's date text to each blended colour; setUp runs it from the black_60_alpha
 * resource to white_60_alpha.
 */
package com.drarivo.suite.lockscreen.view.theme;

import android.animation.ValueAnimator;

class DateColorUpdater implements ValueAnimator.AnimatorUpdateListener {
    final FlipClockThemeView owner;

    DateColorUpdater(FlipClockThemeView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        owner.dateView.setTextColor((Integer) valueAnimator.getAnimatedValue());
    }
}
