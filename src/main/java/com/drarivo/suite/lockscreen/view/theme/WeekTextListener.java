/*
 * Applies each animated int ARGB value as the owner's dateView text color; the share lift fades it
 * from transparent 0 up to white_55_alpha.
 */
package com.drarivo.suite.lockscreen.view.theme;

import android.animation.ValueAnimator;

class WeekTextListener implements ValueAnimator.AnimatorUpdateListener {

    final WeekThemeView owner;

    WeekTextListener(WeekThemeView weekThemeView) {
        this.owner = weekThemeView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int color = (int) animation.getAnimatedValue();
        this.owner.dateView.setTextColor(color);
    }
}
