/*
 * On a pallet pick in the DIY color photo screen, it stores the color and applies it to the
 * selected cell. It also clears useRandomBg, so the next random press shows the tip dialog again.
 */
package com.drarivo.suite.lockscreen.activity;

import com.drarivo.suite.lockscreen.view.custom.ColorPalletView;

class DiyColorPalletListener implements ColorPalletView.OnColorSelectedListener {
    private final SettingSecurityStyleDIYColorPhotoActivity activity;

    DiyColorPalletListener(SettingSecurityStyleDIYColorPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onColorSelected(int i) {
        activity.selectedCellColor = i;
        activity.setCellColor(i);
        activity.useRandomBg = false;
    }
}
