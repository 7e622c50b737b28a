/*
 * Runs the deferred share step: once the posted delay elapses, the target chosen in the task is
 * passed to the overlay controller's shareToOther.
 */
package com.drarivo.suite.lockscreen.view.controller;

class DelayedShareRunnable implements Runnable {
    final ShareTaskRunnable task;

    DelayedShareRunnable(ShareTaskRunnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.owner.controller.shareToOther(task.shareTarget);
    }
}
