/*
 * Turns off edit mode of the smart start apps screen on click, by calling setEditMode(false).
 */
package com.drarivo.suite.lockscreen.activity;

import android.view.View;

class SmartStartAppsClickListener implements View.OnClickListener {

    private final SettingSmartStartAppsActivity activity;

    SmartStartAppsClickListener(SettingSmartStartAppsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setEditMode(false);
    }
}
