/*
 * Verifies input from a LockNumberController's number pad against the stored lock password each
 * time cells are added, and adds an indicator dot when cells are reported as removed.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.graphics.Color;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.LockerSettings;
import com.drarivo.ui.lockpattern.LockNumberUtils;
import com.drarivo.ui.lockpattern.PatternCell;
import com.drarivo.ui.lockpattern.PatternDisplayListener;

import java.util.List;

/**
 * Checks number input for a LockNumberController. A wrong entry shakes the indicator and shows a
 * retry tip. A match calls dismissListener.onProceed when it is set.
 */
class NumberPatternListener implements PatternDisplayListener {
    final LockNumberController owner;

    NumberPatternListener(LockNumberController owner) {
        this.owner = owner;
    }

    /**
     * Start and end of input need no handling; each onCellsAdded call does the full comparison on
     * its own.
     */
    @Override
    public void onPatternStart() {
    }

    @Override
    public <T extends PatternCell> void onCellsAdded(List<T> cells) {

        // The cells are encoded two ways, and the entry passes if either string equals the stored
        // password.
        String pass = LockNumberUtils.toPassword(cells);
        String bindPass = LockerSettings.getLockPatternPassword();

        // check regular password and alt password.
        if (!bindPass.equals(pass) && !bindPass.equals(LockNumberUtils.toAltPassword(cells))) {
            // A miss shakes the indicator and shows the retry text; the entered cells are not
            // cleared here.
            owner.shakeIndicator();
            owner.showTips(owner.getContext().getString(R.string.password_wrong_retry));
        } else {
            // Without a dismiss listener, a correct entry triggers nothing.
            if (null != owner.dismissListener) {
                owner.dismissListener.onProceed();
            }
        }
    }

    @Override
    public void onPatternEnd() {
    }

    @Override
    public <T extends PatternCell> void onCellsRemoved(List<T> cells) {
        // An empty list adds no dot; otherwise exactly one dot is added, taken from the last cell.
        if (cells.size() > 0) {
            final T lastCell = cells.get(cells.size() - 1);
            int cellColor = lastCell.getColor();
            // Alpha is forced to 255 while red, green and blue are kept, e.g. 0x80FF0000 becomes
            // 0xFFFF0000, so the dot is fully opaque.
            int color = Color.argb(255, Color.red(cellColor),
                    Color.green(cellColor),
                    Color.blue(cellColor));
            owner.indicator.addIndicator(color);
        }
    }
}
