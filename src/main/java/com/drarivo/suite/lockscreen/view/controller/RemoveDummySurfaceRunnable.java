/*
 * Detaches the dummy surface only when the container is its current parent, so repeated or
 * out-of-order runs do nothing.
 */
package com.drarivo.suite.lockscreen.view.controller;

class RemoveDummySurfaceRunnable implements Runnable {
    final LockScreenViewController controller;

    RemoveDummySurfaceRunnable(LockScreenViewController theOuter) {
        controller = theOuter;
    }

    @Override
    public void run() {
        if (controller.dummySurface.getParent() == controller.container) {
            controller.container.removeView(controller.dummySurface);
        }
    }

}
