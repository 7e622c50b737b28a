/*
 * Each frame applies the animated int ARGB color to the owner's dateView text; the return
 * animation drives it from white_60_alpha to 0, which is fully transparent.
 */
package com.drarivo.suite.lockscreen.view.theme;

import android.animation.ValueAnimator;

class DateContainerFadeTextListener implements ValueAnimator.AnimatorUpdateListener {

    final DateContainerThemeView owner;

    DateContainerFadeTextListener(DateContainerThemeView dateContainerThemeView) {
        this.owner = dateContainerThemeView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int color = (int) animation.getAnimatedValue();
        this.owner.dateView.setTextColor(color);
    }
}
