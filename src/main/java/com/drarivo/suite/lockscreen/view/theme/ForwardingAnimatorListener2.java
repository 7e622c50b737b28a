/*
 * Relays each of the four animator callbacks unchanged to a wrapped listener. WeekThemeView2 uses
 * it so that its line animation set reports start, end, cancel and repeat to the listener that the
 * caller of playAnimation supplied.
 */
package com.drarivo.suite.lockscreen.view.theme;

import android.animation.Animator;

class ForwardingAnimatorListener2 implements Animator.AnimatorListener {
    final WeekThemeView2 owner;
    final Animator.AnimatorListener delegate;

    ForwardingAnimatorListener2(WeekThemeView2 owner,
            Animator.AnimatorListener delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // The delegate may be null because playAnimation passes its caller's listener through as
        // given, and each callback then does nothing.
        if (delegate != null) {
            delegate.onAnimationEnd(animator);
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        if (delegate != null) {
            delegate.onAnimationStart(animator);
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        if (delegate != null) {
            delegate.onAnimationCancel(animator);
        }
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        if (delegate != null) {
            delegate.onAnimationRepeat(animator);
        }
    }
}
