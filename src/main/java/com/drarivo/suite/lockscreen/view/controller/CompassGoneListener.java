/*
 * Used when the root view fades out before the password overlay appears. Once the fade ends, the
 * compass view is set GONE; this is skipped if the view was never inflated.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class CompassGoneListener extends AnimatorListenerAdapter {
    final FlashlightViewController owner;

    CompassGoneListener(FlashlightViewController owner) {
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
