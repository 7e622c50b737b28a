/*
 * Ends the 260 ms page fade-out before a red packet prompt by setting the compass view GONE. A
 * compass that was never inflated is skipped.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HideCompassListener extends AnimatorListenerAdapter {
    final FlashlightViewController owner;

    HideCompassListener(FlashlightViewController owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (owner.compassView != null) {
            owner.compassView.setVisibility(View.GONE);
        }
    }
}
