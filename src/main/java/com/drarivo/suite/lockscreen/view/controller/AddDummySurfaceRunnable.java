/*
 * Attaches the dummy surface to the container as a 1x1 view when it is unattached, then queues
 * handing it to the player on the background executor.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.widget.RelativeLayout;

class AddDummySurfaceRunnable implements Runnable {
    final LockScreenViewController controller;

    AddDummySurfaceRunnable(LockScreenViewController theOuter) {
        controller = theOuter;
    }

    @Override
    public void run() {
        // Adding a view that already has a parent throws, so a repeat run skips the add.
        if (controller.dummySurface.getParent() == null) {
            controller.container.addView(controller.dummySurface, new RelativeLayout.LayoutParams(1, 1));
        }
        controller.backgroundExecutor.execute(new SetDummySurfaceRunnable(this));
    }
}
