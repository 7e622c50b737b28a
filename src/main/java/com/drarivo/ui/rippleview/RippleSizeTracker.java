/*
 * Writes each animated float of a ripple animation to the given state's radius and invalidates the
 * view. It behaves the same as RippleSizeSetter and RippleSizeUpdater.
 */
package com.drarivo.ui.rippleview;

import android.animation.ValueAnimator;

class RippleSizeTracker implements ValueAnimator.AnimatorUpdateListener {
    final ZMRippleView view;
    final ZMRippleView.RippleState state;

    RippleSizeTracker(ZMRippleView view, ZMRippleView.RippleState state) {
        this.view = view;
        this.state = state;
    }

    public void onAnimationUpdate(ValueAnimator animator) {
        this.state.radius = ((Float)animator.getAnimatedValue()).floatValue();
        this.view.invalidate();
    }
}
