/*
 * Leaves edit mode of the smart start apps screen when clicked, by calling setEditMode(false).
 */
package com.drarivo.suite.lockscreen.activity;

import android.view.View;

class SmartStartAddClickListener implements View.OnClickListener {
    final SettingSmartStartAppsActivity activity;

    SmartStartAddClickListener(SettingSmartStartAppsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setEditMode(false);
    }
}
