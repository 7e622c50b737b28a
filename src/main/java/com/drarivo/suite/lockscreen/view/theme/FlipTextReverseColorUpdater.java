/*
 * The same per-frame colour for all four flip digits, driven the other way by bindViews, from
 * white_90_alpha back to black_90_alpha as sharing ends.
 */
package com.drarivo.suite.lockscreen.view.theme;

import android.animation.ValueAnimator;

class FlipTextReverseColorUpdater implements ValueAnimator.AnimatorUpdateListener {
    final FlipClockThemeView owner;

    FlipTextReverseColorUpdater(FlipClockThemeView owner){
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
