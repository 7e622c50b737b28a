/*
 * Keeps the color-photo lock view from taking input while an animation runs. When the animation
 * ends, the activity's indicator is reset before the view is enabled again, so new input never
 * meets the old indicator state.
 */
package com.drarivo.suite.lockscreen.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ColorPhotoAnimatorListener extends AnimatorListenerAdapter {

    final SettingSecurityPasswordDIYColorPhotoActivity activity;

    ColorPhotoAnimatorListener(SettingSecurityPasswordDIYColorPhotoActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        activity.lockView.setEnabled(false);
    }

    @Override
    public void onAnimationEnd(Animator animation) {

        activity.indicator.reset();
        activity.lockView.setEnabled(true);
    }
}
