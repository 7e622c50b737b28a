/*
 * Gives the dummy surface to the player helper. AddDummySurfaceRunnable queues this on the
 * background executor after attaching the view.
 */
package com.drarivo.suite.lockscreen.view.controller;

class SetDummySurfaceRunnable implements Runnable {
    final AddDummySurfaceRunnable outer;

    SetDummySurfaceRunnable(AddDummySurfaceRunnable theOuter) {
        outer = theOuter;
    }

    @Override
    public void run() {
        outer.controller.getPlayerHelper().setSurface(outer.controller.dummySurface);
    }
}
