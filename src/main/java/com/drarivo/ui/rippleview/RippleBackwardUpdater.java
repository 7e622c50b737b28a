/*
 * Drives the collapse half of the pulse that RippleCycleListener builds. It reaches the view and
 * state through that listener, writes each animated float to the radius, and invalidates the view.
 */
package com.drarivo.ui.rippleview;

import android.animation.ValueAnimator;

class RippleBackwardUpdater implements ValueAnimator.AnimatorUpdateListener {
    final RippleCycleListener owner;

    RippleBackwardUpdater(RippleCycleListener owner) {
        this.owner = owner;
    }

    public void onAnimationUpdate(ValueAnimator animator) {
        this.owner.state.radius = ((Float)animator.getAnimatedValue()).floatValue();
        this.owner.view.invalidate();
    }
}
