/*
 * Stores the flag given at construction as AppSettings2's anti-mistake-touch mode when run.
 * Posting it defers the write until the runnable executes.
 */
package com.drarivo.suite.lockscreen.fragment;

import com.drarivo.suite.lockscreen.utils.AppSettings2;

class SetAntiMistakeTouchModeRunnable implements Runnable {
    final SettingsHomeFragment owner;
    final boolean flag;

    SetAntiMistakeTouchModeRunnable(SettingsHomeFragment owner, boolean flag) {
        this.owner = owner;
        this.flag = flag;
    }

    public void run() {
        AppSettings2.setAntiMistakeTouchMode(flag);
    }
}
