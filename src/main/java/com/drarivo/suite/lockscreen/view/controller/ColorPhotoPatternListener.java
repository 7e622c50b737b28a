/*
 * Checks each entry of cells against the stored lock password. A match calls the dismiss
 * listener's onProceed and marks the controller unlocked, while a mismatch shakes the indicator
 * and shows a retry tip. Removed cells add an indicator dot in the last cell's colour.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.graphics.Color;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.LockerSettings;
import com.drarivo.ui.lockpattern.LockNumberUtils;
import com.drarivo.ui.lockpattern.PatternCell;
import com.drarivo.ui.lockpattern.PatternDisplayListener;

import java.util.List;

class ColorPhotoPatternListener implements PatternDisplayListener {
    final ColorPhotoLockController controller;

    ColorPhotoPatternListener(ColorPhotoLockController controller) {
        this.controller = controller;
    }

    @Override
    public void onPatternStart() {
    }

    @Override
    public <T extends PatternCell> void onCellsAdded(List<T> cells) {
        String patternString = LockNumberUtils.toPasswordString(cells);
        String lockPatternPassword = LockerSettings.getLockPatternPassword();
        // Either string encoding of the same cells, primary or alternate, is accepted as a match.
        if (lockPatternPassword.equals(patternString) || lockPatternPassword.equals(LockNumberUtils.toAlternatePasswordString(cells))) {
            if (controller.dismissListener != null) {
                controller.dismissListener.onProceed();
            }
            // Set even when dismissListener is null, so hide() still clears the static cell state.
            controller.unlocked = true;
        } else {
            controller.shakeIndicator();
            ColorPhotoLockController.showTipMessage(controller,
                    controller.getContext().getString(R.string.password_wrong_retry));
        }
    }

    @Override
    public void onPatternEnd() {
    }

    @Override
    public <T extends PatternCell> void onCellsRemoved(List<T> cells) {
        if (cells.size() > 0) {
            int color = cells.get(cells.size() - 1).getColor();
            // Alpha is forced to 255 while red, green and blue are kept, so 0x80FF0000 becomes
            // 0xFFFF0000 and the dot is opaque; an empty list adds nothing.
            int newColor = Color.argb(255, Color.red(color), Color.green(color), Color.blue(color));
            controller.indicator.addIndicator(newColor);
        }
    }
}
