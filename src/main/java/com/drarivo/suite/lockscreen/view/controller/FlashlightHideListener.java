/*
 * Finishes hide. It marks the controller animating while the 260 ms fade-out runs. At the end it
 * posts removal of the root view from its container, removes the controller from the host, and
 * clears the flag so a later hide is accepted again.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class FlashlightHideListener extends AnimatorListenerAdapter {
    final FlashlightViewController owner;

    FlashlightHideListener(FlashlightViewController owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        owner.animating = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        try {
            owner.getHandler2().post(new RemoveViewTask(this));
        } catch (Throwable t) {
            t.printStackTrace();
        }
        owner.getHost().removeView(owner);
        owner.animating = false;
    }
}
