/*
 * Each frame applies the animated int ARGB color to the owner's dateView text; the lift animation
 * drives it from 0, fully transparent, up to white_60_alpha.
 */
package com.drarivo.suite.lockscreen.view.theme;

import android.animation.ValueAnimator;

class DateContainerTextListener implements ValueAnimator.AnimatorUpdateListener {

    final DateContainerThemeView owner;

    DateContainerTextListener(DateContainerThemeView dateContainerThemeView) {
        this.owner = dateContainerThemeView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int color = (int) animation.getAnimatedValue();
        this.owner.dateView.setTextColor(color);
    }
}
