/*
 * Fades the pattern lock's root view in when it is attached to a window and out when it is
 * detached, each over 260 ms, with no completion callback.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.view.View;

import com.drarivo.suite.lockscreen.animation.ViewAnimations;

class PatternAttachListener implements android.view.View.OnAttachStateChangeListener {
    final PatternLockController owner;

    PatternAttachListener(PatternLockController owner) {
        this.owner = owner;
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        ViewAnimations.fadeOut(v, 260, null);
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        ViewAnimations.fadeIn(v, 260, null);
    }
}
