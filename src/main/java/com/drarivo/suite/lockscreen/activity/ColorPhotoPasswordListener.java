/*
 * Feeds pattern input from the color-photo lock view into
 * SettingSecurityPasswordDIYColorPhotoActivity. Added cells go to the setup, close, change or
 * disable check chosen by the activity's current mode. Start and end events are ignored. A removal
 * that leaves cells behind adds an indicator in the color of the cell now last in the list.
 */
package com.drarivo.suite.lockscreen.activity;

import android.graphics.Color;

import com.drarivo.ui.lockpattern.PatternCell;
import com.drarivo.ui.lockpattern.PatternDisplayListener;

import java.util.List;

class ColorPhotoPasswordListener implements PatternDisplayListener {

    final SettingSecurityPasswordDIYColorPhotoActivity activity;

    ColorPhotoPasswordListener(SettingSecurityPasswordDIYColorPhotoActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onPatternStart() {

    }

    @Override
    public <T extends PatternCell> void onCellsAdded(List<T> cells) {
        // The mode is read on every call, so changing it mid-entry redirects the next batch of
        // cells; a value outside the four cases is ignored.
        switch (activity.mode) {

            case ADD:
                activity.handlePatternSetup(cells);
                break;
            case REMOVE:
                activity.handleCloseVerify(cells);
                break;
            case MODIFY:
                activity.handleChangeVerify(cells);
                break;
            case VERIFY:
                activity.handleDisableVerify(cells);
                break;
        }
    }

    @Override
    public void onPatternEnd() {

    }

    @Override
    public <T extends PatternCell> void onCellsRemoved(List<T> cells) {
        // An empty list adds nothing. Otherwise the last cell's color is forced fully opaque
        // before it becomes the indicator, e.g. 0x80FF0000 becomes 0xFFFF0000.
        if (cells.size() > 0) {
            int color = cells.get(cells.size() - 1).getColor();
            int alphaColor = Color.argb(255, Color.red(color), Color.green(color), Color.blue(color));
            activity.indicator.addIndicator(alphaColor);
        }
    }
}
