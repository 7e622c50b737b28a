/*
 * Applies a pallet pick to the currently selected cell of the origin lock view and records it
 * through setCell.
 */
package com.drarivo.suite.lockscreen.activity;

import com.drarivo.suite.lockscreen.view.custom.ColorPalletView;

class OriginColorPalletListener implements ColorPalletView.OnColorSelectedListener {

    private final SettingSecurityStyleOriginActivity activity;

    OriginColorPalletListener(SettingSecurityStyleOriginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onColorSelected(int color) {
        activity.selectedColor = color;
        // Decodes selectedCell back to a cell: 5 gives row 1, column 2.
        activity.lockView.setCellColor(color, activity.selectedCell / 3, activity.selectedCell % 3);
        activity.setCell(activity.selectedCell, color);
        // Clearing the flag makes the next random button press show the tip again.
        activity.randomized = false;
    }
}
