/*
 * Ends one expand and collapse pulse. Unless the view's advanceRipple returns true for the shared
 * state, it starts the same AnimatorSet again, so the pulse keeps looping until advanceRipple
 * stops it.
 */
package com.drarivo.ui.rippleview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;

class RippleCycleEndListener extends AnimatorListenerAdapter {
    final RippleCycleListener owner;
    final AnimatorSet set;

    RippleCycleEndListener(RippleCycleListener owner, AnimatorSet set) {
        this.owner = owner;
        this.set = set;
    }

    public void onAnimationEnd(Animator animator) {
        if(!this.owner.view.advanceRipple(this.owner.state)) {
            this.set.start();
        }
    }
}
