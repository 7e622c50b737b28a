/*
 * Turns the lock sound setting in AppSettings2 on or off when run, according to the flag captured
 * at construction.
 */
package com.drarivo.suite.lockscreen.fragment;

import com.drarivo.suite.lockscreen.utils.AppSettings2;

class SetLockSoundOnRunnable implements Runnable {
    final SettingsHomeFragment owner;
    final boolean flag;

    SetLockSoundOnRunnable(SettingsHomeFragment owner, boolean flag) {
        this.owner = owner;
        this.flag = flag;
    }

    public void run() {
        AppSettings2.setLockSoundOn(flag);
    }
}
