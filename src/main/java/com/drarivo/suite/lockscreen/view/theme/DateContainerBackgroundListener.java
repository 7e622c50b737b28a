/*
 * On each frame, reads the animator's int value as an alpha and paints the owner's dateView
 * background white with it, so 153 gives argb(153, 255, 255, 255).
 */
package com.drarivo.suite.lockscreen.view.theme;

import android.animation.ValueAnimator;
import android.graphics.Color;

class DateContainerBackgroundListener implements ValueAnimator.AnimatorUpdateListener {

    final DateContainerThemeView owner;

    DateContainerBackgroundListener(DateContainerThemeView dateContainerThemeView) {
        this.owner = dateContainerThemeView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        float alphaFloat = (int) animator.getAnimatedValue();
        this.owner.dateView.setBackgroundColor(Color.argb((int) alphaFloat, 255, 255, 255));
    }
}
