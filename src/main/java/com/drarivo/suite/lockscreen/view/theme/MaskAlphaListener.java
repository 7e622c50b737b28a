/*
 * Applies each animated value to the background mask's alpha. animateIn drives it from 1 down to
 * 0.5.
 */
package com.drarivo.suite.lockscreen.view.theme;

import android.animation.ValueAnimator;

class MaskAlphaListener implements ValueAnimator.AnimatorUpdateListener {
    final ThemeView16 themeView;


    MaskAlphaListener(final ThemeView16 themeView) {
        this.themeView = themeView;
    }

    @Override
    public void onAnimationUpdate(final ValueAnimator animation) {
        float alpha = (float) animation.getAnimatedValue();
        themeView.bgMask.setAlpha(alpha);
    }
}
