/*
 * Applies each animated value to both scale axes of the date-week container, so a single animator
 * grows it uniformly from its current scale back to 1.
 */
package com.drarivo.suite.lockscreen.view.theme;

import android.animation.ValueAnimator;

 class GrowUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final DateWeekThemeView owner;

    GrowUpdateListener(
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
