package com.drarivo.suite.lockscreen.view.theme;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Spring-back of the two lines: clears the animator tag once it has run.
 */
class LineStageAnimatorListener extends AnimatorListenerAdapter {
    final WeekThemeView2 themeView;

    LineStageAnimatorListener(final WeekThemeView2 themeView) {
        this.themeView = themeView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The finished animator is no longer kept on the view, so the next cancel finds no tag.
        if (themeView.topLineView.getTag() == animation) {
            themeView.topLineView.setTag(null);
        }
    }
}
