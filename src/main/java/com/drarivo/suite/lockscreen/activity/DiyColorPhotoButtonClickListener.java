/*
 * Random button handler for the DIY color photo screen. While useRandomBg is false it asks first
 * through the tip dialog; once it is true it reruns onTipConfirmed directly without asking.
 */
package com.drarivo.suite.lockscreen.activity;

import android.view.View;

class DiyColorPhotoButtonClickListener implements View.OnClickListener {
    final SettingSecurityStyleDIYColorPhotoActivity activity;

    DiyColorPhotoButtonClickListener(SettingSecurityStyleDIYColorPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.useRandomBg) {
            activity.showTipDialog();
        } else {
            activity.onTipConfirmed();
            activity.useRandomBg = true;
        }
    }
}
