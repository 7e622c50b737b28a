/*
 * Runnable that stores the captured boolean as the privacy-protection setting in AppSettings2 when
 * it is executed.
 */
package com.drarivo.suite.lockscreen.fragment;

import com.drarivo.suite.lockscreen.utils.AppSettings2;

class SetSettingRunnable3 implements Runnable {

    final SettingsHomeFragment fragment;
    final boolean enabled;

    SetSettingRunnable3(SettingsHomeFragment fragment, boolean enabled) {
        this.fragment = fragment;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        AppSettings2.setPrivacyProtection(this.enabled);
    }
}
