/*
 * Chooses which loader to call on the activity from its select mode: the notify, smart start and
 * booster modes each have their own loader.
 */
package com.drarivo.suite.lockscreen.activity;

import com.garvinex.suite.utils.dialog.LoadingDialog;

// Loads the apps for the current select mode.
class SelectAppsModeRunnable implements Runnable {

    SelectAppsActivity activity;

    SelectAppsModeRunnable(SelectAppsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.mode == SelectAppsActivity.SelectMode.NOTIFY_APP) {
            activity.loadNotifyApps();
        } else if (activity.mode == SelectAppsActivity.SelectMode.SMART_START_APP) {
            activity.loadSmartStartApps();
        } else if (activity.mode == SelectAppsActivity.SelectMode.BOOSTER) {
            activity.loadBoosterApps();
        } else {
            // Any other mode loads nothing, so the loading dialog is dismissed here instead of
            // being left on screen.
            LoadingDialog.dismiss(activity.loadingDialog);
        }
    }
}
