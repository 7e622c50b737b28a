/*
 * Posted by ScanRunnable after 600 or 1500 ms. It stops the owner's booster updates, ends the
 * spinner and starts the arc's sweep animation, continuing in ResultAnimListener. animateBack
 * carries ScanRunnable's skip flag through to ProgressAnimListener.
 */
package com.drarivo.suite.lockscreen.fragment.controlpanel;

import android.view.View;

class ShowResultRunnable implements Runnable {
    final ScanRunnable parent;
    final boolean animateBack;

    ShowResultRunnable(ScanRunnable parent, boolean animateBack) {
        this.parent = parent;
        this.animateBack = animateBack;
    }

    @Override
    public void run() {
        parent.parent.clickListener.owner.cancelBoosterUpdate();

        parent.parent.clickListener.owner.boosterArcView.setVisibility(View.VISIBLE);
        // rotationAnimator is null until a rotation has been created. Ending it jumps the spinner
        // to the animator's end value, so the rotation is then put back to 0.
        if (parent.parent.clickListener.owner.rotationAnimator != null) {
            parent.parent.clickListener.owner.rotationAnimator.end();
            parent.parent.clickListener.owner.boosterRotationImage.setRotation(0);
        }
        parent.parent.clickListener.owner.boosterRotationImage.setVisibility(View.GONE);
        parent.parent.clickListener.owner.boosterArcView.setRotation(270);
        parent.parent.clickListener.owner.boosterArcView.animateSweep(new ResultAnimListener(this));
    }
}
