/*
 * Applies the captured flag to AppSettings2's double-tap-to-lock-screen setting when run. The
 * write happens whenever and wherever this runnable is executed.
 */
package com.drarivo.suite.lockscreen.fragment;

import com.drarivo.suite.lockscreen.utils.AppSettings2;

class SetDoubleTapToLockScreenRunnable implements Runnable {
    final SettingsHomeFragment owner;
    final boolean flag;

    SetDoubleTapToLockScreenRunnable(SettingsHomeFragment owner, boolean flag) {
        this.owner = owner;
        this.flag = flag;
    }

    public void run() {
        AppSettings2.setDoubleTapToLockScreen(flag);
    }
}
