/*
 * Drives the expand half of RippleCycleListener's pulse. Each animated float becomes the shared
 * state's radius, and the view is invalidated to redraw.
 */
package com.drarivo.ui.rippleview;

import android.animation.ValueAnimator;

class RippleForwardUpdater implements ValueAnimator.AnimatorUpdateListener {
    final RippleCycleListener owner;

    RippleForwardUpdater(RippleCycleListener owner) {
        this.owner = owner;
    }

    public void onAnimationUpdate(ValueAnimator animator) {
        this.owner.state.radius = ((Float)animator.getAnimatedValue()).floatValue();
        this.owner.view.invalidate();
    }
}
