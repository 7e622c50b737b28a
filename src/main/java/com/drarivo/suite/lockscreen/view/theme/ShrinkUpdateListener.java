/*
 * Applies each animated value to both scale axes of the date-week container, so a single animator
 * shrinks it uniformly from its current scale to 0.75.
 */
package com.drarivo.suite.lockscreen.view.theme;

import android.animation.ValueAnimator;

 class ShrinkUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final DateWeekThemeView owner;

    ShrinkUpdateListener(
            DateWeekThemeView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        owner.dateContainer.setScaleX(value);
        owner.dateContainer.setScaleY(value);
    }
}
