/*
 * Turns on edit mode of the smart start apps screen on a long press.
 */
package com.drarivo.suite.lockscreen.activity;

import android.view.View;

class SmartStartAppsLongClickListener implements View.OnLongClickListener {

    private final SettingSmartStartAppsActivity activity;

    SmartStartAppsLongClickListener(SettingSmartStartAppsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        activity.setEditMode(true);
        // Returns false, so the long press is not reported as consumed.
        return false;
    }
}
