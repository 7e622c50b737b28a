/*
 * Fades a view in over 260 ms when it is attached to a window and out over 260 ms when it is
 * detached, with no end callback in either case; the owner reference is stored but never read
 * here.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.view.View;

import com.drarivo.suite.lockscreen.animation.ViewAnimations;

class AnimatedAttachListener implements View.OnAttachStateChangeListener {
    final ShareOverlayController owner;

    AnimatedAttachListener(ShareOverlayController owner) {
        this.owner = owner;
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        ViewAnimations.fadeOut(view, 260L, null);
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        ViewAnimations.fadeIn(view, 260L, null);
    }
}
