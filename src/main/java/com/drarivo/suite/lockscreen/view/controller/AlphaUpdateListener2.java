/*
 * Animator update listener that applies each animated float to the controller's pull-down box as
 * its alpha, so a float ValueAnimator drives its fade.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.animation.ValueAnimator;

class AlphaUpdateListener2 implements ValueAnimator.AnimatorUpdateListener {
    final LockerNewsController outer;

    AlphaUpdateListener2(LockerNewsController outer) {
        this.outer = outer;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        outer.pullDownBox.setAlpha(((Float) valueAnimator.getAnimatedValue()).floatValue());
    }
}
