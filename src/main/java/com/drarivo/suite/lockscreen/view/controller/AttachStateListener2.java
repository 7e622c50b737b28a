/*
 * Fades the joke page in over 260 ms when it is attached to a window and out when it is detached.
 * The fade-in also marks the controller as animating until the fade finishes.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.view.View;

import com.drarivo.suite.lockscreen.animation.ViewAnimations;

class AttachStateListener2 implements View.OnAttachStateChangeListener {
    final JokeViewController owner;

    AttachStateListener2(JokeViewController viewController){
        owner = viewController;
    }


    @Override
    public void onViewDetachedFromWindow(View v) {
        ViewAnimations.fadeOut(v, 260L, null);
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        ViewAnimations.fadeIn(v, 260L, new ShowAnimatorListener(this));
    }
}
