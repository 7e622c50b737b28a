/*
 * Watches the description's text animation. On start it clears textHidden, cancels the shadow
 * animator kept in the view's tag and removes the shadow. On end it calls setUp to fade the shadow
 * back in.
 */
package com.drarivo.suite.lockscreen.view.theme;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ThemeAnimatorListener extends AnimatorListenerAdapter {
    final DateThemeView2 owner;

    ThemeAnimatorListener(DateThemeView2 paramDateThemeView2) {
        this.owner = paramDateThemeView2;
    }

    public void onAnimationStart(Animator paramAnimator) {
        this.owner.textHidden = false;
        this.owner.cancelTagAnimator(this.owner.descriptionView);
        this.owner.descriptionView.setShadowLayer(0.0F, 0.0F, 0.0F, 0);
    }

    public void onAnimationEnd(Animator paramAnimator) {
        this.owner.setUp();
    }
}
