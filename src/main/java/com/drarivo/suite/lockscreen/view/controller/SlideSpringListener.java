/*
 * Maps the spring value onto alpha and horizontal offset. With slideDistance -1080, a value of
 * 0.25 gives alpha 0.25 and translationX -810, and a value of 1 puts the view at 0.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.view.View;

class SlideSpringListener extends com.facebook.rebound.SimpleSpringListener {

    final LockerNewsController controller;

    final View view;


    SlideSpringListener(LockerNewsController controller, View view) {
        this.controller = controller;
        this.view = view;
    }

    @Override
    public void onSpringUpdate(com.facebook.rebound.Spring spring) {
        double currentValue = spring.getCurrentValue();
        float alpha = (float) currentValue;
        view.setAlpha(alpha);
        view.setTranslationX((1 - alpha) * controller.slideDistance);
    }
}
