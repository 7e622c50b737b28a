/*
 * Disables the photo lock view while an animation runs and, when it ends, clears the indicator and
 * enables the view again.
 */
package com.drarivo.suite.lockscreen.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class SettingLockNumberWithPhotoAnimatorListener extends AnimatorListenerAdapter {
    final SettingLockNumberWithPhotoActivity activity;
    SettingLockNumberWithPhotoAnimatorListener(SettingLockNumberWithPhotoActivity activity){
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        activity.lockView.setEnabled(false);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Clearing first means re-enabled input starts on an empty indicator.
        activity.indicator.reset();
        activity.lockView.setEnabled(true);
    }
}
