/*
 * Smoothstep easing, 3t² − 2t³, with zero slope at both ends; e.g. input 0.25 gives 0.15625 and
 * 0.5 gives 0.5.
 */
package com.drarivo.ui.lockpattern;

import android.view.animation.Interpolator;

class ReleaseInterpolator implements Interpolator {

    final LockSecurityNumberColorPhotoView view;

    ReleaseInterpolator(LockSecurityNumberColorPhotoView view) {
        this.view = view;
    }

    @Override
    public float getInterpolation(float input) {
        return input * input * (3 - 2 * input);
    }
}
