/*
 * Detaches the share overlay's view from the host container, then unregisters the owner from the
 * event bus.
 */
package com.drarivo.suite.lockscreen.view.controller;

import com.drarivo.suite.lockscreen.bus.BusProvider;

class RemoveViewRunnable implements Runnable {
    final ShareOverlayController owner;

    RemoveViewRunnable(ShareOverlayController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.getContainer().removeView(owner.container);

        // Any throwable from unregister, such as the owner not being registered, is swallowed, so
        // the view removal above still stands.
        try {
            BusProvider.getBus().unregister(owner);
        } catch (Throwable t) {
        }
    }
}
