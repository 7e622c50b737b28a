/*
 * Paints the line view's background with each blended colour; bindViews drives it from
 * white_30_alpha back to black_30_alpha as sharing ends.
 */
package com.drarivo.suite.lockscreen.view.theme;

import android.animation.ValueAnimator;

class LineColorReverseUpdater implements ValueAnimator.AnimatorUpdateListener {
    final FlipClockThemeView owner;

    LineColorReverseUpdater(FlipClockThemeView owner){
        this.owner =owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        owner.line.setBackgroundColor((Integer) valueAnimator.getAnimatedValue());
    }
}
