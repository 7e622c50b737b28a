/*
 * On a tap in the origin lock grid, it selects that cell, stores its flat index, scrolls the
 * pallet to the cell's color and slides in the color box.
 */
package com.drarivo.suite.lockscreen.activity;

import android.view.View;

import com.drarivo.ui.lockpattern.AbstractCircleGridView;

class OriginPatternCellListener implements AbstractCircleGridView.OnItemClickListener {

    private final SettingSecurityStyleOriginActivity activity;

    OriginPatternCellListener(SettingSecurityStyleOriginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int row, int column) {
        activity.lockView.selectCell(row, column);
        // Row-major index for a 3-column grid: row 2, column 0 gives 6, which
        // OriginColorPalletListener turns back into a row and column.
        activity.selectedCell = row * 3 + column;
        activity.scrollToColor(activity.lockView.getCellColor(row, column));
        activity.animateColorBox();
    }
}
