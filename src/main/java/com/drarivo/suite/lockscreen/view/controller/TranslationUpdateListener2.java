/*
 * Update listener that applies one animated float as the vertical translation of both the top bar
 * and the refresh layout, so on every frame the two slide together by the same offset.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.animation.ValueAnimator;

class TranslationUpdateListener2 implements ValueAnimator.AnimatorUpdateListener {
    final LockerNewsController outer;

    TranslationUpdateListener2(LockerNewsController outer) {
        this.outer = outer;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        outer.topBarBox.setTranslationY(floatValue);
        outer.refreshLayout.setTranslationY(floatValue);
    }
}
