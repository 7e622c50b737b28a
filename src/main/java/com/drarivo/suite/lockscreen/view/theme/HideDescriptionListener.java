/*
 * When the description fade-out from enterDescriptionMode ends, makes the description and drag
 * tips INVISIBLE, so they keep their layout space but cannot be seen or tapped.
 */
package com.drarivo.suite.lockscreen.view.theme;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HideDescriptionListener extends AnimatorListenerAdapter {
    final DefaultThemeView themeView;

    HideDescriptionListener(DefaultThemeView defaultThemeView) {
        this.themeView = defaultThemeView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        themeView.descriptionText.setVisibility(View.INVISIBLE);
        themeView.dragTipsView.setVisibility(View.INVISIBLE);
    }
}
