/*
 * When run, writes the constructor's flag to AppSettings2 as the locker news launcher switch. The
 * value cannot change after construction.
 */
package com.drarivo.suite.lockscreen.fragment;

import com.drarivo.suite.lockscreen.utils.AppSettings2;

class SetLockerNewsLauncherOnRunnable implements Runnable {
    final SettingsHomeFragment owner;
    final boolean flag;

    SetLockerNewsLauncherOnRunnable(SettingsHomeFragment owner, boolean flag) {
        this.owner = owner;
        this.flag = flag;
    }

    public void run() {
        AppSettings2.setLockerNewsLauncherOn(flag);
    }
}
