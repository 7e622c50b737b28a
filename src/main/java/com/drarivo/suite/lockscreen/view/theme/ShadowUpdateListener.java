/*
 * Drives the description's text shadow during setUp's fade: each frame maps the animated value
 * from 0 to 1 onto shadow alpha 0 to 102 (0.5 gives 51), with a 20px radius and no offset.
 */
package com.drarivo.suite.lockscreen.view.theme;

import android.animation.ValueAnimator;
import android.graphics.Color;

class ShadowUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final DateThemeView2 owner;

    ShadowUpdateListener(DateThemeView2 paramDateThemeView2) {
        this.owner = paramDateThemeView2;
    }

    public void onAnimationUpdate(ValueAnimator paramValueAnimator) {
        int i = Color.argb((int) (102.0F * ((Float) paramValueAnimator.getAnimatedValue()).floatValue()), 0, 0, 0);
        this.owner.descriptionView.setShadowLayer(20.0F, 0.0F, 0.0F, i);
    }
}
