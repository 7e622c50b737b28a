/*
 * Fades the smart-start root view in over 260 ms when it is attached, marking the controller as
 * animating during that fade; on detach it fades the view out over 260 ms without touching the
 * flag.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.view.View;

import com.drarivo.suite.lockscreen.animation.ViewAnimations;

class SmartStartAttachListener implements View.OnAttachStateChangeListener {
    final SmartStartViewController owner;

    SmartStartAttachListener(SmartStartViewController owner) {
        this.owner = owner;
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        ViewAnimations.fadeOut(view, 260L, null);
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        ViewAnimations.fadeIn(view, 260L, new SmartStartAttachAnimatorListener(this));
    }
}
