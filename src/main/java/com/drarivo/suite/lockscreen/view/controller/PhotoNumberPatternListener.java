/*
 * Verifies digits typed on a PhotoNumberLockController against the stored lock password each time
 * cells are added. A miss shakes the indicator and shows a retry tip; a match calls the dismiss
 * listener and releases the avatar bitmap. When cells are reported as removed, one indicator dot
 * is added in the color of the last cell.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.graphics.Color;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.LockerSettings;
import com.drarivo.ui.lockpattern.LockNumberUtils;
import com.drarivo.ui.lockpattern.PatternCell;
import com.drarivo.ui.lockpattern.PatternDisplayListener;

import java.util.List;

class PhotoNumberPatternListener implements PatternDisplayListener {
    final PhotoNumberLockController owner;

    PhotoNumberPatternListener(PhotoNumberLockController owner) {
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
        // Both encodings of the entered cells are tried, and either one equal to the stored
        // password passes.
        String pass = LockNumberUtils.toPassword(cells);
        String bindPass = LockerSettings.getLockPatternPassword();

        if (!bindPass.equals(pass) && !bindPass.equals(LockNumberUtils.toAltPassword(cells))) {
            // The shake's listener keeps the pad disabled until the animation ends and then clears
            // the dots.
            owner.shakeIndicator();
            owner.showTip(owner.getContext().getString(R.string.password_wrong_retry));
        } else {
            // The dismiss callback runs first, before the avatar bitmap is released.
            if (null != owner.dismissListener) {
                owner.dismissListener.onProceed();
            }
            // Recycling frees the bitmap's pixel memory once the lock is passed, and the null
            // records that it is gone.
            if (null != owner.avatarBitmap) {
                owner.avatarBitmap.recycle();
                owner.avatarBitmap = null;
            }
        }
    }

    @Override
    public void onPatternEnd() {
    }

    @Override
    public <T extends PatternCell> void onCellsRemoved(List<T> pattern) {
        // An empty list adds no dot; otherwise exactly one dot is added, for the last cell.
        if (pattern.size() > 0) {
            final T lastCell = pattern.get(pattern.size() - 1);
            int cellColor = lastCell.getColor();
            // Alpha is forced to 255 with red, green and blue kept, e.g. 0x4000FF00 becomes
            // 0xFF00FF00, so the dot is fully opaque.
            int color = Color.argb(255, Color.red(cellColor),
                    Color.green(cellColor),
                    Color.blue(cellColor));
            owner.indicator.addIndicator(color);
        }
    }
}
