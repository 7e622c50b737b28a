/*
 * Return counterpart: each frame sets the owner's dateView background to white with the animated
 * int as alpha, rising from 0 back to 140.
 */
package com.drarivo.suite.lockscreen.view.theme;

import android.animation.ValueAnimator;
import android.graphics.Color;

class WeekFadeBackgroundListener implements ValueAnimator.AnimatorUpdateListener {

    final WeekThemeView owner;

    WeekFadeBackgroundListener(WeekThemeView weekThemeView) {
        this.owner = weekThemeView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float alphaFloat = (int) animation.getAnimatedValue();
        this.owner.dateView.setBackgroundColor(Color.argb((int) alphaFloat, 255, 255, 255));
    }
}
