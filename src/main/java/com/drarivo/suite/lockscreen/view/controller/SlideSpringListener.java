package com.drarivo.suite.lockscreen.view.controller;

import android.view.View;

class SlideSpringListener extends com.b.a.f_2 {

    final LockerNewsController controller;

    final View view;


    SlideSpringListener(LockerNewsController controller, View view) {
        this.controller = controller;
        this.view = view;
    }

    /**
     * Alpha equals the value and the offset shrinks with it. For example, at 0.25 with
     * slideDistance -1080: alpha 0.25, x -810.
     */
    @Override
    public void a(com.b.a.g spring) {
        double currentValue = spring.b();
        float alpha = (float) currentValue;
        view.setAlpha(alpha);
        view.setTranslationX((1 - alpha) * controller.slideDistance);
    }
}
