/*
 * Connects the orientation tracker to the compass view. isReady reports whether the view has been
 * inflated. Each new heading, in degrees, rotates the view; headings are ignored while the view is
 * still null.
 */
package com.drarivo.suite.lockscreen.view.controller;

import com.drarivo.suite.lockscreen.utils.orientation.OrientationTracker;

class CompassCallback implements OrientationTracker.OrientationListener {
    final FlashlightViewController owner;

    CompassCallback(FlashlightViewController owner) {
        this.owner = owner;
    }

    @Override
    public boolean isReady() {
        return owner.compassView != null;
    }

    @Override
    public void onOrientationChanged(float degree) {
        if (owner.compassView != null) {
            owner.compassView.setCompassRotation(degree);
        }

    }
}
