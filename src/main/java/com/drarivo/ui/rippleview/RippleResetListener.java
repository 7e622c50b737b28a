/*
 * When the animation ends, clears the view's rippleActive, animating and pressed flags together,
 * so all three read false afterwards.
 */
package com.drarivo.ui.rippleview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class RippleResetListener extends AnimatorListenerAdapter {
    final ZMRippleView view;

    RippleResetListener(ZMRippleView view) {
        this.view = view;
    }

    public void onAnimationEnd(Animator animator) {
        this.view.rippleActive = false;
        this.view.animating = false;
        this.view.pressed = false;
    }
}
