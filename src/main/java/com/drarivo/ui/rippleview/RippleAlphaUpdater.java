/*
 * Copies each animated float into the shared ripple state's alphaScale and invalidates the view,
 * so the next draw uses the new alpha.
 */
package com.drarivo.ui.rippleview;

import android.animation.ValueAnimator;

class RippleAlphaUpdater implements ValueAnimator.AnimatorUpdateListener {
    final ZMRippleView view;
    final ZMRippleView.RippleState state;

    RippleAlphaUpdater(ZMRippleView view, ZMRippleView.RippleState state) {
        this.view = view;
        this.state = state;
    }

    public void onAnimationUpdate(ValueAnimator animator) {
        this.state.alphaScale = ((Float)animator.getAnimatedValue()).floatValue();
        this.view.invalidate();
    }
}
