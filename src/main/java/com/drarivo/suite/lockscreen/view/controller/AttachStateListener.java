/*
 * Fades the flashlight root view in over 260 ms each time it is attached to a window and out over
 * 260 ms when it is detached. Only the fade-in reports back, through AnimStateListener, to the
 * controller's animating flag.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.view.View;

import com.drarivo.suite.lockscreen.animation.ViewAnimations;

class AttachStateListener implements View.OnAttachStateChangeListener {
    final FlashlightViewController owner;

    AttachStateListener(FlashlightViewController owner) {
        this.owner = owner;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        ViewAnimations.fadeIn(view, 260, new AnimStateListener(this));
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        ViewAnimations.fadeOut(view, 260, null);
    }
}
