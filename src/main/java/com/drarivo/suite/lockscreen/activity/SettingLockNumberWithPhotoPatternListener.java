/*
 * Routes photo lock view events: each batch of added cells goes to the verify, set, modify or
 * close password handler chosen by activity.mode. On removal, the colour of the last cell in the
 * reported list is re-added to the indicator at full opacity. Start and end events do nothing.
 */
package com.drarivo.suite.lockscreen.activity;

import android.graphics.Color;

import com.drarivo.ui.lockpattern.PatternCell;
import com.drarivo.ui.lockpattern.PatternDisplayListener;

import java.util.List;

class SettingLockNumberWithPhotoPatternListener implements PatternDisplayListener {
    final SettingLockNumberWithPhotoActivity activity;

    SettingLockNumberWithPhotoPatternListener(SettingLockNumberWithPhotoActivity activity){
        this.activity = activity;
    }

    @Override
    public void onPatternStart() {

    }

    @Override
    public <T extends PatternCell> void onCellsAdded(List<T> added) {
        // A mode outside these four cases leaves the added cells unhandled.
        switch (activity.mode) {
            case VERIFY:
                activity.handleVerifyPassword(added);
                break;
            case ADD:
                activity.handleSetPassword(added);
                break;
            case MODIFY:
                activity.handleModifyPassword(added);
                break;
            case REMOVE:
                activity.handleClosePassword(added);
                break;
        }
    }

    @Override
    public void onPatternEnd() {

    }

    @Override
    public <T extends PatternCell> void onCellsRemoved(List<T> pattern) {
        // An empty list is skipped, so get(size - 1) never sees index -1.
        if (pattern.size() > 0) {

            PatternCell cell = pattern.get(pattern.size() - 1);

            int cellColor = cell.getColor();
            int alpha = 255;
            cellColor = Color.argb(alpha, Color.red(cellColor), Color.green(cellColor), Color.blue(cellColor));
            activity.indicator.addIndicator(cellColor);
        }
    }
}
