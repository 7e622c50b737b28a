/*
 * When a cell of the DIY color photo lock view is tapped, it records the cell's index, scrolls the
 * pallet to that cell's color and slides in the color box.
 */
package com.drarivo.suite.lockscreen.activity;

import com.drarivo.ui.lockpattern.LockSecurityNumberColorPhotoView;

class DiyColorPhotoPickListener implements LockSecurityNumberColorPhotoView.OnCellDIYClickListener {
    private final SettingSecurityStyleDIYColorPhotoActivity activity;

    DiyColorPhotoPickListener(SettingSecurityStyleDIYColorPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCellDIYClick(int i) {
        // Must be set first, because the next line reads the cell color through selectedCell.
        activity.selectedCell = i;
        activity.scrollToColor(activity.lockView.getCellColor(activity.selectedCell));
        activity.animateColorBox();
    }
}
