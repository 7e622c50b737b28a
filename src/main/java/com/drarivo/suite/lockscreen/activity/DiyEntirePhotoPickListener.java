/*
 * Starts a photo pick for the DIY entire photo screen whenever any cell is tapped; the cell index
 * passed in is ignored here.
 */
package com.drarivo.suite.lockscreen.activity;

import com.drarivo.ui.lockpattern.LockSecurityNumberEntirePhotoView;

class DiyEntirePhotoPickListener implements LockSecurityNumberEntirePhotoView.OnCellDiyClickListener {
    private final SettingSecurityStyleDIYEntirePhotoActivity activity;

    DiyEntirePhotoPickListener(SettingSecurityStyleDIYEntirePhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCellClicked(int i) {
        activity.pickCellPhoto();
    }
}
