/*
 * Paints the line view's background with each blended colour; setUp drives it from black_30_alpha
 * to white_30_alpha as sharing starts.
 */
package com.drarivo.suite.lockscreen.view.theme;

import android.animation.ValueAnimator;

class LineColorUpdater implements ValueAnimator.AnimatorUpdateListener {
    final FlipClockThemeView owner;

    LineColorUpdater(FlipClockThemeView owner){
        this.owner =owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        owner.line.setBackgroundColor((Integer) valueAnimator.getAnimatedValue());
    }
}
