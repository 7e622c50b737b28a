/*
 * Runs a 260 ms fade-in when the lock container is attached to a window and a 260 ms fade-out when
 * it is detached, which the controller triggers by adding and removing the container.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.view.View;

import com.drarivo.suite.lockscreen.animation.ViewAnimations;

class ColorPhotoAttachListener implements View.OnAttachStateChangeListener {
    final ColorPhotoLockController controller;

    ColorPhotoAttachListener(ColorPhotoLockController controller) {
        this.controller = controller;
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        ViewAnimations.fadeOut(v, 260L, null);
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        ViewAnimations.fadeIn(v, 260L, null);
    }
}
