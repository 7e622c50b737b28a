/*
 * Writes the boolean captured at construction to AppSettings2's accelerometer status when run, so
 * each toggle needs a new instance.
 */
package com.drarivo.suite.lockscreen.fragment;

import com.drarivo.suite.lockscreen.utils.AppSettings2;

class SetAccelerometerStatusRunnable implements Runnable {
    final SettingsHomeFragment owner;
    final boolean flag;

    SetAccelerometerStatusRunnable(SettingsHomeFragment owner, boolean flag) {
        this.owner = owner;
        this.flag = flag;
    }

    public void run() {
        AppSettings2.setAccelerometerStatus(flag);
    }
}
