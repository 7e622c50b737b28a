/*
 * Copies each float produced by the animator into both the horizontal and vertical scale of the
 * owner's date box, keeping it uniformly scaled as showDateAfterShare grows it back to 1.
 */
package com.drarivo.suite.lockscreen.view.theme;

import android.animation.ValueAnimator;

class DateScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    private final NewYearThemeView owner;

    DateScaleUpdateListener(NewYearThemeView newYearThemeView) {
        owner = newYearThemeView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        owner.dateContainerBox.setScaleX(value);
        owner.dateContainerBox.setScaleY(value);
    }
}
