/*
 * Saves the danmaku on/off switch through AppSettings2 and enables the group setting box only
 * while danmaku is on.
 */
package com.drarivo.suite.lockscreen.activity;

import android.widget.CompoundButton;

import com.drarivo.suite.lockscreen.utils.AppSettings2;

// Danmaku switch click listener.
class DanmakuSwitchListener implements CompoundButton.OnCheckedChangeListener {

    SettingDanmakuActivity activity;

    DanmakuSwitchListener(SettingDanmakuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AppSettings2.setShowDanmaku(isChecked);
        // Turning the switch off disables groupBox, so the group can't be changed while danmaku is
        // hidden.
        activity.groupBox.setEnabled(isChecked);
    }
}
