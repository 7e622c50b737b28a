/*
 * Each frame turns the animator's int value into the alpha of a white background on the owner's
 * dateView; the share lift runs it from 140 down to 0.
 */
package com.drarivo.suite.lockscreen.view.theme;

import android.animation.ValueAnimator;
import android.graphics.Color;

class WeekBackgroundListener implements ValueAnimator.AnimatorUpdateListener {

    final WeekThemeView owner;

    WeekBackgroundListener(WeekThemeView weekThemeView) {
        this.owner = weekThemeView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float alphaFloat = (int) animation.getAnimatedValue();
        this.owner.dateView.setBackgroundColor(Color.argb((int) alphaFloat, 255, 255, 255));
    }
}
