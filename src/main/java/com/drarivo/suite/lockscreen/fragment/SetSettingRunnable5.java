/*
 * Runnable that saves the captured boolean as the show-smart-start-button setting in AppSettings2
 * when it runs.
 */
package com.drarivo.suite.lockscreen.fragment;

import com.drarivo.suite.lockscreen.utils.AppSettings2;

class SetSettingRunnable5 implements Runnable {

    final SettingsHomeFragment fragment;
    final boolean enabled;

    SetSettingRunnable5(SettingsHomeFragment fragment, boolean enabled) {
        this.fragment = fragment;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        AppSettings2.setShowSmartStartButtonOnScreen(this.enabled);
    }
}
