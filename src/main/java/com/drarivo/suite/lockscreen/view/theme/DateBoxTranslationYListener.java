/*
 * Copies each animated value to the date box's vertical translation, lining it up with the
 * narrowed clock. It is used only by animateIn.
 */
package com.drarivo.suite.lockscreen.view.theme;

import android.animation.ValueAnimator;

class DateBoxTranslationYListener implements ValueAnimator.AnimatorUpdateListener {
    final ThemeView16 themeView;


    DateBoxTranslationYListener(final ThemeView16 themeView) {
        this.themeView = themeView;
    }

    @Override
    public void onAnimationUpdate(final ValueAnimator animation) {
        float offset = (float) animation.getAnimatedValue();
        themeView.dateBox.setTranslationY(offset);
    }
}
