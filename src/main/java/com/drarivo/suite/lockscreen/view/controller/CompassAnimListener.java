/*
 * Waits for the compass fade-in started by CompassToggleListener to end. It then posts
 * CompassShowTask to the main-looper handler, so startCompass runs on the UI thread.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class CompassAnimListener extends AnimatorListenerAdapter {
    final CompassToggleListener owner;

    CompassAnimListener(CompassToggleListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.owner.getHandler2().post(new CompassShowTask(this));
    }
}
