package com.drarivo.suite.lockscreen.fragment.controlpanel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Puts the booster spinner back upright once its rotation ends or is cancelled.
 */
class RotationEndListener extends AnimatorListenerAdapter {
    final ControlPanelFragment owner;

    RotationEndListener(ControlPanelFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.boosterRotationImage.setRotation(0);
    }
}
