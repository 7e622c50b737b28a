/*
 * Turns hollow mode back on for the owner's dateView when the return animation starts, before its
 * text color fades to transparent.
 */
package com.drarivo.suite.lockscreen.view.theme;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class HollowModeOnListener extends AnimatorListenerAdapter {

    final DateContainerThemeView owner;

    HollowModeOnListener(DateContainerThemeView dateContainerThemeView) {
        this.owner = dateContainerThemeView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        this.owner.dateView.setHollowModeEnabled(true);
    }
}
