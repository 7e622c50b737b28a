/*
 * Wraps an optional AnimatorListener and forwards each of the four animator callbacks to it
 * unchanged, doing nothing when the delegate is null. LinesThemeView.playAnimation installs it so
 * that a caller-supplied listener, which may be null, receives the callbacks of the line animation
 * set.
 */
package com.drarivo.suite.lockscreen.view.theme;

import android.animation.Animator;

class DelegatingAnimatorListener implements Animator.AnimatorListener {
    final LinesThemeView owner;
    final Animator.AnimatorListener delegate;

    DelegatingAnimatorListener(LinesThemeView owner, Animator.AnimatorListener delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The same null check repeats in every callback, so a null delegate is allowed throughout.
        if (delegate != null) {
            delegate.onAnimationEnd(animation);
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (delegate != null) {
            delegate.onAnimationStart(animation);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        if (delegate != null) {
            delegate.onAnimationCancel(animation);
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        if (delegate != null) {
            delegate.onAnimationRepeat(animation);
        }
    }
}
