package com.drarivo.suite.lockscreen.view.theme;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * End of the collapse back to the full-size clock: the weekday is hidden again, as on setup.
 */
class ClockRestoreAnimatorListener extends AnimatorListenerAdapter {
    final ThemeView16 themeView;

    ClockRestoreAnimatorListener(final ThemeView16 themeView) {
        this.themeView = themeView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        themeView.weekClock.setVisibility(View.GONE);
    }
}
