/*
 * Forwards a click on the photo chooser of the DIY color photo screen to the activity's
 * choosePhoto.
 */
package com.drarivo.suite.lockscreen.activity;

import android.view.View;

class DiyColorPhotoChooserClickListener implements View.OnClickListener {
    final SettingSecurityStyleDIYColorPhotoActivity activity;

    DiyColorPhotoChooserClickListener(SettingSecurityStyleDIYColorPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.choosePhoto();
    }
}
