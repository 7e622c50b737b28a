/*
 * Sets the weekday clock's text to each blended colour; setUp runs it from black_80_alpha to
 * white_80_alpha as sharing starts.
 */
package com.drarivo.suite.lockscreen.view.theme;

import android.animation.ValueAnimator;

class WeekColorUpdater implements ValueAnimator.AnimatorUpdateListener {
    final FlipClockThemeView owner;

    WeekColorUpdater(FlipClockThemeView owner){
        this.owner =  owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        owner.weekClock.setTextColor((Integer) valueAnimator.getAnimatedValue());
    }
}
