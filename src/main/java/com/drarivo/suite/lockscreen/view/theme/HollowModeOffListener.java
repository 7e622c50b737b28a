/*
 * Turns the owner's dateView hollow mode off as soon as its animation starts, so the lift
 * animation's text fade runs on filled text.
 */
package com.drarivo.suite.lockscreen.view.theme;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class HollowModeOffListener extends AnimatorListenerAdapter {

    final DateContainerThemeView owner;

    HollowModeOffListener(DateContainerThemeView dateContainerThemeView) {
        this.owner = dateContainerThemeView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        this.owner.dateView.setHollowModeEnabled(false);
    }
}
