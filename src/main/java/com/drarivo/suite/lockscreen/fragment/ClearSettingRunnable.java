/*
 * Runnable that turns off the app-message notification setting in AppSettings2;
 * EnableSettingRunnable turns the same setting on.
 */
package com.drarivo.suite.lockscreen.fragment;

import com.drarivo.suite.lockscreen.utils.AppSettings2;

class ClearSettingRunnable implements Runnable {

    final SettingsHomeFragment fragment;

    ClearSettingRunnable(SettingsHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        AppSettings2.setNotifyAppMsgOnOff(false);
    }
}
