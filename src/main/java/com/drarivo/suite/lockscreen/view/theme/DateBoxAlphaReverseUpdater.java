/*
 * Paints the flip clock's date-time box white at the animated alpha; bindViews feeds it 0 up to
 * 204, so the white backing comes back as sharing ends.
 */
package com.drarivo.suite.lockscreen.view.theme;

import android.animation.ValueAnimator;
import android.graphics.Color;

class DateBoxAlphaReverseUpdater implements ValueAnimator.AnimatorUpdateListener {
    final FlipClockThemeView owner;
    DateBoxAlphaReverseUpdater(FlipClockThemeView owner){
        this.owner =owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        int alpha = (Integer) valueAnimator.getAnimatedValue();
        owner.dateTimeBox.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
    }
}
