/*
 * One-shot pre-draw hook that lifts the content view by getTransY once layout has fixed the date
 * container's position.
 */
package com.drarivo.suite.lockscreen.view.theme;

import android.view.ViewTreeObserver;

class BodyTranslationPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final DefaultThemeView themeView;

    BodyTranslationPreDrawListener(DefaultThemeView defaultThemeView) {
        this.themeView = defaultThemeView;
    }

    @Override
    public boolean onPreDraw() {
        // Removed first so that later frames don't apply the offset again.
        themeView.contentView.getViewTreeObserver().removeOnPreDrawListener(this);
        themeView.contentView.setTranslationY(themeView.getTransY());
        return true;
    }
}
