/*
 * Runs the controller's hideEmptyState, the same single call FinishLoadRunnable makes.
 */
package com.drarivo.suite.lockscreen.view.wallpaper;

class StopRefreshRunnable implements Runnable {

    final CategoryPageCallback owner;

    StopRefreshRunnable(final CategoryPageCallback callback) {
        super();
        this.owner = callback;
    }

    @Override
    public void run() {
        this.owner.controller.hideEmptyState();
    }
}
