/*
 * Closes the loading dialog on the style screen and fades its list view in over 250 milliseconds.
 */
package com.drarivo.suite.lockscreen.activity;

import com.garvinex.suite.utils.dialog.LoadingDialog;
import com.drarivo.suite.lockscreen.animation.ViewAnimations;

// Dismisses the loading dialog and shows the style list.
class SettingStyleSaveRunnable implements Runnable {

    SettingControlPanelStyleActivity activity;

    SettingStyleSaveRunnable(SettingControlPanelStyleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LoadingDialog.dismiss(activity.loadingDialog);
        // The null argument means nothing runs when the fade ends.
        ViewAnimations.fadeIn(activity.listView, 250L, null);
    }
}
