/*
 * Polls the mobile data state from a background thread and posts StatusUpdateRunnable to the
 * fragment's handler whenever it differs from mobileDataOn.
 */
package com.drarivo.suite.lockscreen.fragment.controlpanel;

import android.os.SystemClock;

import com.garvinex.suite.utils.device.MobileDataManager;

class StatusPollThread extends Thread {

    StatusPollThread(final ControlPanelFragment controlPanelFragment) {
        owner = controlPanelFragment;
    }

    @Override
    public void run() {

        // Any Throwable inside the loop ends the thread silently, since the catch below is empty.
        try {
            // Checks the mobile data state once a second and refreshes the panel when it changes
            while (Thread.currentThread() != null && !Thread.currentThread().isInterrupted() && !owner.destroyed) {
                // SystemClock.sleep does not throw on interrupt, so an interrupt or a set
                // destroyed flag ends the loop only after the current one-second wait.
                SystemClock.sleep(1000L);
                if (owner.mobileDataManager == null) {
                    // The manager is created lazily on the first pass and reused after that.
                    owner.mobileDataManager = new MobileDataManager(owner.getContext());
                }
                final boolean nextEnabled = owner.mobileDataManager.isMobileDataEnabled();
                if (nextEnabled != owner.mobileDataOn) {
                    owner.mobileDataOn = nextEnabled;
                    owner.getHandler().post(new StatusUpdateRunnable(this));
                }
            }
        } catch (Throwable t) {

        }
    }

    final ControlPanelFragment owner;

}
