/*
 * Makes the description and drag tips VISIBLE when the fade-in from exitDescriptionMode starts.
 * This way the fade is seen from its first frame after HideDescriptionListener made them
 * INVISIBLE.
 */
package com.drarivo.suite.lockscreen.view.theme;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ShowDescriptionListener extends AnimatorListenerAdapter {
    final DefaultThemeView themeView;

    ShowDescriptionListener(DefaultThemeView defaultThemeView) {
        this.themeView = defaultThemeView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        themeView.descriptionText.setVisibility(View.VISIBLE);
        themeView.dragTipsView.setVisibility(View.VISIBLE);
    }
}
