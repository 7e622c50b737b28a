/*
 * Eases input t as 3t² - 2t³: 0 maps to 0, 1 to 1 and 0.5 to 0.5, with zero slope at both ends.
 */
package com.drarivo.ui.lockpattern;

import android.view.animation.Interpolator;

class SmoothStepInterpolator implements Interpolator {

    final LockSecurityNumberEntirePhotoView view;

    SmoothStepInterpolator(LockSecurityNumberEntirePhotoView view) {
        this.view = view;
    }

    @Override
    public float getInterpolation(float input) {
        // Example: 0.25 gives 0.0625 × 2.5 = 0.15625.
        return input * input * (3 - 2 * input);
    }
}
