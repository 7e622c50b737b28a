/*
 * Click handler that opens SettingSmartStartAppsActivity from the settings fragment, ignoring taps
 * that ClickThrottle.isRapidClick reports as rapid.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.content.Intent;
import android.view.View;

import com.drarivo.suite.lockscreen.activity.SettingSmartStartAppsActivity;
import com.garvinex.suite.utils.device.ClickThrottle;

class SmartStartAppsClickListener implements View.OnClickListener {
    final SettingsHomeFragment outer;

    SmartStartAppsClickListener(SettingsHomeFragment outer) {
        this.outer = outer;
    }

    public void onClick(View v) {
        if (!ClickThrottle.isRapidClick()) {
            // No extras are added; the intent carries only the target class.
            this.outer.startActivity(new Intent(this.outer.getActivity(), SettingSmartStartAppsActivity.class));
        }
    }
}
