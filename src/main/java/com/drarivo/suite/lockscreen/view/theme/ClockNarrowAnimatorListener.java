package com.drarivo.suite.lockscreen.view.theme;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * End of the narrowing: the weekday shown beside the narrowed clock is left fully opaque.
 */
class ClockNarrowAnimatorListener extends AnimatorListenerAdapter {
    final ThemeView16 themeView;

    ClockNarrowAnimatorListener(final ThemeView16 themeView) {
        this.themeView = themeView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        themeView.weekClock.setAlpha(1f);
    }
}
