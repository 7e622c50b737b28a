/*
 * Wraps a call to closeLocker on the given MainActivity so the call can be passed around as a
 * Runnable.
 */
package com.drarivo.suite.lockscreen.activity;

// Calls closeLocker on the main activity.
class MainActivityRunnable implements Runnable {

    MainActivity activity;

    MainActivityRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.closeLocker();
    }

}
