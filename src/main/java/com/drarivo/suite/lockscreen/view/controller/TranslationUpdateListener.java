/*
 * Writes each animated float onto the view's translationX. fadeOutView drives it from 0 to
 * slideDistance, moving the view left by one screen width as it fades.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.animation.ValueAnimator;
import android.view.View;

class TranslationUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final LockerNewsController controller;

    final View view;

    TranslationUpdateListener(LockerNewsController controller, View view) {
        this.controller = controller;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {

        float value = (Float)animation.getAnimatedValue();
        view.setTranslationX(value);
    }
}
