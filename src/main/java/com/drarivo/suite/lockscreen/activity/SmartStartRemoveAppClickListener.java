/*
 * Removes one app from the smart start list and the grid. If the "add" marker is missing, it puts
 * the marker back at the end of both.
 */
package com.drarivo.suite.lockscreen.activity;

import android.view.View;

class SmartStartRemoveAppClickListener implements View.OnClickListener {

    private final SettingSmartStartAppsActivity activity;
    private final String packageName;

    SmartStartRemoveAppClickListener(SettingSmartStartAppsActivity activity, String packageName) {
        this.activity = activity;
        this.packageName = packageName;
    }

    @Override
    public void onClick(View v) {
        // packageName must be present in apps. The same index is used for the list and the grid,
        // so the two must stay aligned.
        int pos = activity.apps.indexOf(packageName);
        activity.apps.remove(pos);
        activity.gridView.removeViewAt(pos);
        if (!activity.apps.contains("add")) {
            activity.apps.add("add");
            activity.gridView.addView(activity.createItemView("add"));
        }
    }
}
