/*
 * Disables the number pad while an animation runs and, when it ends, clears the indicator and
 * enables the pad again.
 */
package com.drarivo.suite.lockscreen.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class SettingLockNumberAnimatorListener extends AnimatorListenerAdapter {
    final SettingLockNumberActivity activity;

    SettingLockNumberAnimatorListener(SettingLockNumberActivity activity){
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        activity.lockNumberView.setEnabled(false);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Clearing first means re-enabled input starts on an empty indicator.
        activity.indicator.reset();
        activity.lockNumberView.setEnabled(true);
    }
}
