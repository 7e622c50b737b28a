/*
 * Forwards an animator's start callback to the AnimatorTextView's animatorListener, which is read
 * when the callback fires, and skips the call when that field is null.
 */
package com.drarivo.suite.lockscreen.view.custom;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class AnimatorTextStartListener extends AnimatorListenerAdapter {
    final AnimatorTextView view;

    AnimatorTextStartListener(AnimatorTextView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (view.animatorListener != null) {
            view.animatorListener.onAnimationStart(animation);
        }
    }
}
