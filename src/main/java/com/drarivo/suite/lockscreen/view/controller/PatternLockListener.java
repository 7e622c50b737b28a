/*
 * Checks each pattern drawn on a PatternLockController against the stored lock password; a failure
 * shows a retry tip, marks the drawing wrong and schedules it to be cleared, and a success hands
 * off to the dismiss listener.
 */
package com.drarivo.suite.lockscreen.view.controller;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.ui.lockpattern.LockPatternView;
import com.drarivo.ui.lockpattern.PatternCell;
import com.drarivo.ui.lockpattern.PatternDisplayListener;
import com.drarivo.suite.lockscreen.utils.LockerSettings;
import com.drarivo.ui.lockpattern.LockNumberUtils;

import java.util.List;

class PatternLockListener implements PatternDisplayListener {

    final PatternLockController owner;

    PatternLockListener(PatternLockController owner) {
        this.owner = owner;
    }

    @Override
    public void onPatternStart() {
        // Cancels a clear still pending from an earlier failure, so a new pattern begun within
        // 1500 ms is not wiped while it is being drawn.
        owner.getHost().getHandler().removeCallbacks(owner.hideRunnable);
    }

    @Override
    public <T extends PatternCell> void onCellsAdded(List<T> cells) {
        // input password correspondingly
        String pass = LockNumberUtils.toPassword(cells);
        // A match with either encoding of the cells, regular or alternative, counts as correct.
        String bindPass = LockerSettings.getLockPatternPassword();

        // compare between the regular password and alternative password
        if (!bindPass.equals(pass) && !bindPass.equals(LockNumberUtils.toAltPassword(cells))) {
            owner.showTip(owner.getContext().getString(R.string.pattern_password_wrong_retry));
            // Wrong mode marks the drawn pattern as failed; it stays on screen until hideRunnable
            // clears it 1500 ms later on the host handler.
            owner.patternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
            owner.getHost().getHandler().postDelayed(owner.hideRunnable, 1500);
        } else {
            // Nothing is reset or hidden here on success; what follows is up to the dismiss
            // listener.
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
    }
}
