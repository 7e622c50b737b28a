/*
 * When run, requests garbage collection and finalization, but only if the controller's lock state
 * is UNLOCKED.
 */
package com.drarivo.suite.lockscreen;

class GcRunnable implements Runnable {

    final KeyguardViewController activity;

    GcRunnable(KeyguardViewController activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.lockState.getState() == LockScreenController.LockState2.UNLOCKED) {
            System.gc();
            System.runFinalization();
        }
    }

}
