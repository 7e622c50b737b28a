/*
 * Copies each animated value to the date box's horizontal translation, sliding it beside the
 * narrowed clock. It is used only by animateIn.
 */
package com.drarivo.suite.lockscreen.view.theme;

import android.animation.ValueAnimator;

class DateBoxTranslationXListener implements ValueAnimator.AnimatorUpdateListener {
    final ThemeView16 themeView;


    DateBoxTranslationXListener(final ThemeView16 themeView) {
        this.themeView = themeView;
    }

    @Override
    public void onAnimationUpdate(final ValueAnimator animation) {
        float offset = (float) animation.getAnimatedValue();
        themeView.dateBox.setTranslationX(offset);
    }
}
