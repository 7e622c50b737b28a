/*
 * Copies each animated value to the analog clock's horizontal translation. It is used only by
 * animateIn; animateOut animates translationX directly.
 */
package com.drarivo.suite.lockscreen.view.theme;

import android.animation.ValueAnimator;

class ClockTranslationXListener implements ValueAnimator.AnimatorUpdateListener {


    final ThemeView16 themeView;

    ClockTranslationXListener(ThemeView16 themeView){
        this.themeView = themeView;
    }

    @Override
    public void onAnimationUpdate(final ValueAnimator animation) {
        float offset = (float) animation.getAnimatedValue();
        themeView.analogClock.setTranslationX(offset);
    }
}
