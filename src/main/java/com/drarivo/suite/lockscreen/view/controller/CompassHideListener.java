/*
 * Ends the compass fade-out that hideCompass starts. It posts CompassHideTask to the main-looper
 * handler, which then sets the compass view GONE.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class CompassHideListener extends AnimatorListenerAdapter {
    final FlashlightViewController owner;

    CompassHideListener(FlashlightViewController owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.getHandler2().post(new CompassHideTask(this));
    }
}
