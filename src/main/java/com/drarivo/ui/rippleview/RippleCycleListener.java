/*
 * Brackets a ripple animation. On start it resets alpha to the view's baseAlpha and marks the
 * ripple active. On end, unless advanceRipple returns true, it builds and starts a looping expand
 * and collapse pulse just beyond maxRadius.
 */
package com.drarivo.ui.rippleview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;

class RippleCycleListener extends AnimatorListenerAdapter {
    final ZMRippleView view;
    final ZMRippleView.RippleState state;

    RippleCycleListener(ZMRippleView view, ZMRippleView.RippleState state) {
        this.view = view;
        this.state = state;
    }

    public void onAnimationStart(Animator animator) {
        this.state.alphaScale = this.view.baseAlpha;
        this.view.rippleActive = true;
    }

    public void onAnimationEnd(Animator animator) {
        if(!this.view.advanceRipple(this.state)) {
            AnimatorSet set = new AnimatorSet();
            ValueAnimator expand = ValueAnimator.ofFloat(new float[]{this.view.maxRadius, this.view.maxRadius + this.view.radiusOffset});
            expand.addUpdateListener(new RippleForwardUpdater(this));
            ValueAnimator collapse = ValueAnimator.ofFloat(new float[]{this.view.maxRadius + this.view.radiusOffset, this.view.maxRadius});
            collapse.addUpdateListener(new RippleBackwardUpdater(this));
            set.addListener(new RippleCycleEndListener(this, set));
            // Collapse runs after expand, so the radius goes out and back. For example, with
            // maxRadius 100 and radiusOffset 20, it goes 100 to 120 to 100.
            set.play(collapse).after(expand);
            // This replaces whatever animator the shared state held before.
            this.state.animator = set;
            // The set's duration applies to each child, so one pulse lasts 600 ms.
            set.setDuration(300L);
            set.start();
        }
    }
}
