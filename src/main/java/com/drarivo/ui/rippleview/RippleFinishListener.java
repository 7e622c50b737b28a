/*
 * Keeps the view's rippleActive flag true for the whole animation. Start resets alphaScale to
 * baseAlpha and sets the flag, and end calls resetState and then clears the flag.
 */
package com.drarivo.ui.rippleview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class RippleFinishListener extends AnimatorListenerAdapter {
    final ZMRippleView view;
    final ZMRippleView.RippleState state;

    RippleFinishListener(ZMRippleView view, ZMRippleView.RippleState state) {
        this.view = view;
        this.state = state;
    }

    public void onAnimationStart(Animator animator) {
        this.state.alphaScale = this.view.baseAlpha;
        this.view.rippleActive = true;
    }

    public void onAnimationEnd(Animator animator) {
        this.view.resetState();
        this.view.rippleActive = false;
    }
}
