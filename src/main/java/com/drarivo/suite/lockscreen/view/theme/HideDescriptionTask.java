/*
 * Runnable posted by the tap handlers that fades the drag tips from their current alpha to 0 over
 * 560 ms.
 */
package com.drarivo.suite.lockscreen.view.theme;

import com.drarivo.suite.lockscreen.animation.ViewAnimations;

class HideDescriptionTask implements Runnable {
    final DefaultThemeView themeView;

    HideDescriptionTask(DefaultThemeView defaultThemeView) {
        this.themeView = defaultThemeView;
    }

    @Override
    public void run() {
        ViewAnimations.animateAlpha(themeView.dragTipsView,
                themeView.dragTipsView.getAlpha(), 0f, 560, null);
    }
}
