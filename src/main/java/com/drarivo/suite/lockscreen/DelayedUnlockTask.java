/*
 * Runnable that resets the controller only if its state is still UNLOCKED when it runs, then binds
 * the daemon service whenever RomChecker.isMeizu returns true.
 */
package com.drarivo.suite.lockscreen;

import com.garvinex.suite.utils.device.RomChecker;
import com.drarivo.suite.lockscreen.utils.DaemonServiceUtils;

class DelayedUnlockTask implements Runnable {
    final LockScreenController mgr;

    DelayedUnlockTask(LockScreenController mgr) {
        this.mgr = mgr;
    }
    @Override
    public void run() {
        if (mgr.getState() == LockScreenController.LockState2.UNLOCKED) {
            mgr.reset();
        }

        if (RomChecker.isMeizu()) {
            DaemonServiceUtils.bindDaemonService(mgr.getContext());
        }
    }
}
