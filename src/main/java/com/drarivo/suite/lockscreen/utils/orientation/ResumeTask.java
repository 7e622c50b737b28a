/*
 * Runs on the tracker's executor to clear the shared pause flag and wake the polling thread
 * waiting on it.
 */
package com.drarivo.suite.lockscreen.utils.orientation;

class ResumeTask implements Runnable {
    final OrientationTracker owner;

    ResumeTask(OrientationTracker owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        synchronized (owner.pauseFlag) {
            owner.pauseFlag.setPaused(false);
            owner.pauseFlag.notify();
        }
    }
}
