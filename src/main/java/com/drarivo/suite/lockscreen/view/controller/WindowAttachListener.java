/*
 * Animates the root on window attach and detach. Attach springs it in from one screen width to the
 * left; detach starts the slide-and-fade out while holding the animating flag.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.view.View;

class WindowAttachListener implements View.OnAttachStateChangeListener {

    final LockerNewsController controller;

    WindowAttachListener(LockerNewsController controller) {
        this.controller = controller;
    }

    @Override
    public void onViewDetachedFromWindow(View v) {

        controller.fadeOutView(v, new DetachAnimationListener(this));

    }

    @Override
    public void onViewAttachedToWindow(View v) {
        controller.slideInView(v);
    }
}
