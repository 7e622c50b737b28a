/*
 * Runnable that the controller posts with a delay so the share panel hides itself.
 */
package com.drarivo.suite.lockscreen.view.controller;

class AutoHideTask implements Runnable {
    final ShareOverlayController controller;

    AutoHideTask(ShareOverlayController overlay) {
        controller = overlay;
    }

    @Override
    public void run() {
        controller.hide();
    }
}
