/*
 * Forwards an animator's end and cancel callbacks to the AnimatorTextView's animatorListener. That
 * field is read each time a callback fires, so a listener set or cleared mid-animation still takes
 * effect, and a null field skips the call.
 */
package com.drarivo.suite.lockscreen.view.custom;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class AnimatorTextEndListener extends AnimatorListenerAdapter {
    final AnimatorTextView view;

    AnimatorTextEndListener(AnimatorTextView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (view.animatorListener != null) {
            view.animatorListener.onAnimationEnd(animation);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        if (view.animatorListener != null) {
            view.animatorListener.onAnimationCancel(animation);
        }
    }
}
