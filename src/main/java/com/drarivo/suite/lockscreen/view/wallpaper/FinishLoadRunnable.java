/*
 * Runs the controller's hideEmptyState; StopRefreshRunnable makes the same single call.
 */
package com.drarivo.suite.lockscreen.view.wallpaper;

class FinishLoadRunnable implements Runnable {

    final CategoryPageCallback owner;

    FinishLoadRunnable(final CategoryPageCallback callback) {
        super();
        this.owner = callback;
    }

    @Override
    public void run() {
        this.owner.controller.hideEmptyState();
    }
}
