/*
 * Writes each animated float into both scale axes of the owner's date box, keeping it uniformly
 * scaled as hideDateForShare shrinks it toward 0.75.
 */
package com.drarivo.suite.lockscreen.view.theme;

import android.animation.ValueAnimator;

class ScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    private final NewYearThemeView owner;

    ScaleUpdateListener(NewYearThemeView newYearThemeView) {
        owner = newYearThemeView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        owner.dateContainerBox.setScaleX(value);
        owner.dateContainerBox.setScaleY(value);
    }
}
