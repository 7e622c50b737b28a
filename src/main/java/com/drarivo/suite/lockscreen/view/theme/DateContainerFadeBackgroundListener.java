/*
 * Used by the return animation, where the value climbs from 0 to 153: each frame sets the owner's
 * dateView background to white with that int as its alpha.
 */
package com.drarivo.suite.lockscreen.view.theme;

import android.animation.ValueAnimator;
import android.graphics.Color;

class DateContainerFadeBackgroundListener implements ValueAnimator.AnimatorUpdateListener {

    final DateContainerThemeView owner;

    DateContainerFadeBackgroundListener(DateContainerThemeView dateContainerThemeView) {
        this.owner = dateContainerThemeView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float alphaFloat = (int) animation.getAnimatedValue();
        this.owner.dateView.setBackgroundColor(Color.argb((int) alphaFloat, 255, 255, 255));
    }
}
