/*
 * Runnable that turns on the app-message notification setting in AppSettings2, the opposite of
 * ClearSettingRunnable.
 */
package com.drarivo.suite.lockscreen.fragment;

import com.drarivo.suite.lockscreen.utils.AppSettings2;

class EnableSettingRunnable implements Runnable {

    final SettingsHomeFragment fragment;

    EnableSettingRunnable(SettingsHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        AppSettings2.setNotifyAppMsgOnOff(true);
    }
}
