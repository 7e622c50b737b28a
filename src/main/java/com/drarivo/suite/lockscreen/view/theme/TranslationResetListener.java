package com.drarivo.suite.lockscreen.view.theme;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Spring-back of the description, date and time: clears the animator tag once it has run.
 */
class TranslationResetListener extends AnimatorListenerAdapter {
    final DefaultThemeView themeView;

    TranslationResetListener(final DefaultThemeView themeView) {
        this.themeView = themeView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The finished animator is no longer kept on the view, so the next cancel finds no tag.
        if (themeView.descriptionText.getTag() == animation) {
            themeView.descriptionText.setTag(null);
        }
    }
}
