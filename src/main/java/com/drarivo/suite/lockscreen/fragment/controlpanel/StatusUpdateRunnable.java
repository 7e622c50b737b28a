/*
 * Runs on the fragment's handler and calls refreshMobileData after StatusPollThread sees the
 * mobile data state change.
 */
package com.drarivo.suite.lockscreen.fragment.controlpanel;

class StatusUpdateRunnable implements Runnable {

    StatusUpdateRunnable(final StatusPollThread statusPollThread) {
        owner = statusPollThread;
    }

    @Override
    public void run() {
        owner.owner.refreshMobileData();
    }

    final StatusPollThread owner;
}
