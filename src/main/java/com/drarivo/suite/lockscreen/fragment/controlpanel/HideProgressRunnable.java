/*
 * Posted 100 ms after the booster's first fill ends. It hides the progress bar and starts the
 * owner's rotation animation.
 */
package com.drarivo.suite.lockscreen.fragment.controlpanel;

import android.view.View;

class HideProgressRunnable implements Runnable {
    final BoosterAnimEndListener parent;

    HideProgressRunnable(BoosterAnimEndListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.clickListener.owner.boosterProgressBar.setVisibility(View.GONE);
        parent.clickListener.owner.startRotation();
    }
}
