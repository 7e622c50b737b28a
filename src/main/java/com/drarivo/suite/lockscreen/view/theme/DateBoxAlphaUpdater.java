/*
 * Paints the flip clock's date-time box white at the animated alpha; setUp feeds it 204 down to 0,
 * so the white backing fades out as sharing starts.
 */
package com.drarivo.suite.lockscreen.view.theme;

import android.animation.ValueAnimator;
import android.graphics.Color;

class DateBoxAlphaUpdater implements ValueAnimator.AnimatorUpdateListener {
    final FlipClockThemeView owner;
    DateBoxAlphaUpdater(FlipClockThemeView owner){
        this.owner =owner;
    }
    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        int alpha = (Integer) valueAnimator.getAnimatedValue();
        owner.dateTimeBox.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
    }
}
