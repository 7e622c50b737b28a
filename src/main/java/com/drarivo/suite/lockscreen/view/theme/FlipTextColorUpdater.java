/*
 * Gives all four flip digits the same animated colour on each frame, so hours and minutes change
 * together; setUp drives it from black_90_alpha to white_90_alpha.
 */
package com.drarivo.suite.lockscreen.view.theme;

import android.animation.ValueAnimator;

class FlipTextColorUpdater implements ValueAnimator.AnimatorUpdateListener {
    final FlipClockThemeView owner;

    FlipTextColorUpdater(FlipClockThemeView owner){
        this.owner =owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        owner.hourBasicFlip.setTextColor((Integer) valueAnimator.getAnimatedValue());
        owner.hourTenFlip.setTextColor((Integer) valueAnimator.getAnimatedValue());
        owner.minuteBasicFlip.setTextColor((Integer) valueAnimator.getAnimatedValue());
        owner.minuteTenFlip.setTextColor((Integer) valueAnimator.getAnimatedValue());
    }
}
