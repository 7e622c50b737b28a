/*
 * Listener for the 360ms fade-in in bindListeners; it sets the description VISIBLE when the fade
 * starts, so the fade shows from its first frame.
 */
package com.drarivo.suite.lockscreen.view.theme;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ShowOnStartListener extends AnimatorListenerAdapter {
    final DateThemeView2 owner;

    ShowOnStartListener(DateThemeView2 paramDateThemeView2) {
        this.owner = paramDateThemeView2;
    }

    public void onAnimationStart(Animator paramAnimator) {
        this.owner.descriptionView.setVisibility(View.VISIBLE);
    }
}
