/*
 * Runnable posted by CheckAndOpenRunnable after a failed keyguard call; it re-enables the lock
 * switch through that runnable's fragment when the switch exists.
 */
package com.drarivo.suite.lockscreen.fragment;

class ReenableButtonRunnable implements Runnable {

    final CheckAndOpenRunnable listener;

    ReenableButtonRunnable(CheckAndOpenRunnable listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (this.listener.fragment.lockSwitch != null)
            this.listener.fragment.lockSwitch.setEnabled(true);
    }
}
