/*
 * Sets the captured flag as AppSettings2's proximity status on run. Because the field is final, a
 * different value needs a new runnable.
 */
package com.drarivo.suite.lockscreen.fragment;

import com.drarivo.suite.lockscreen.utils.AppSettings2;

class SetProximityStatusRunnable implements Runnable {
    final SettingsHomeFragment owner;
    final boolean flag;

    SetProximityStatusRunnable(SettingsHomeFragment owner, boolean flag) {
        this.owner = owner;
        this.flag = flag;
    }

    public void run() {
        AppSettings2.setProximityStatus(flag);
    }
}
