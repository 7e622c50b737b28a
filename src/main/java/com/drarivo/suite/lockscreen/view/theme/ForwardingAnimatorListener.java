/*
 * Relays each animator callback to an optional wrapped listener, and on end also pins the owner's
 * weekday, date and time box translations at zero.
 */
package com.drarivo.suite.lockscreen.view.theme;

import android.animation.Animator;

class ForwardingAnimatorListener implements Animator.AnimatorListener {
    final ClockThemeView owner;
    final Animator.AnimatorListener listener;

    ForwardingAnimatorListener(ClockThemeView owner, Animator.AnimatorListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if(listener != null) {
            listener.onAnimationStart(animation);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // A null listener is allowed; the end callback then only resets the owner's rows.
        if (listener != null) {
            listener.onAnimationEnd(animation);
        }
        // Runs after the wrapped listener, so that listener still sees the rows at their final
        // animated offsets.
        this.owner.dateClock.setTranslationX(0F);
        this.owner.weekClock.setTranslationX(0F);
        this.owner.timeBox.setTranslationX(0F);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        if (listener != null) {
            listener.onAnimationCancel(animation);
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        if (listener != null) {
            listener.onAnimationRepeat(animation);
        }
    }
}
