/*
 * Closes a ripple. On start it restores alphaScale to the view's baseAlpha, and on end it resets
 * the view state and clears rippleActive. Unlike RippleFinishListener, it does not set
 * rippleActive on start.
 */
package com.drarivo.ui.rippleview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class RippleEndListener extends AnimatorListenerAdapter {
    final ZMRippleView view;
    final ZMRippleView.RippleState state;

    RippleEndListener(ZMRippleView view, ZMRippleView.RippleState state) {
        this.view = view;
        this.state = state;
    }

    public void onAnimationStart(Animator animator) {
        this.state.alphaScale = this.view.baseAlpha;
    }

    public void onAnimationEnd(Animator animator) {
        this.view.resetState();
        this.view.rippleActive = false;
    }
}
