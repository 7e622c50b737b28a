/*
 * Applies each animated value as the rotation of the owner's booster spinner image and redraws it.
 * The animator must produce Float values or the cast fails.
 */
package com.drarivo.suite.lockscreen.fragment.controlpanel;

import android.animation.ValueAnimator;

class RotationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final ControlPanelFragment owner;

    RotationUpdateListener(ControlPanelFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        owner.boosterRotationImage.setRotation((Float) animation.getAnimatedValue());
        owner.boosterRotationImage.invalidate();
    }
}
