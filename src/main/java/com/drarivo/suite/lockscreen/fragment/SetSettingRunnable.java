/*
 * Runnable that saves whether the screen wakes when a message arrives. When it runs, it writes the
 * boolean captured at construction to AppSettings2.
 */
package com.drarivo.suite.lockscreen.fragment;

import com.drarivo.suite.lockscreen.utils.AppSettings2;

class SetSettingRunnable implements Runnable {

    final SettingsHomeFragment fragment;
    final boolean enabled;

    SetSettingRunnable(SettingsHomeFragment fragment, boolean enabled) {
        this.fragment = fragment;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        AppSettings2.setWakeUpScreenWhenReceiveMsg(this.enabled);
    }
}
