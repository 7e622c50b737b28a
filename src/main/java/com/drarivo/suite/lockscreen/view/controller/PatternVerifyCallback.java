/*
 * Checks a drawn lock pattern against the stored pattern password and either proceeds past the
 * lock or shows a wrong-pattern state. Each new attempt removes the owner's pending hide runnable,
 * and each failure posts it again after 1500 ms. As a result, a hide queued by a failed try never
 * fires while the next pattern is being drawn.
 */
package com.drarivo.suite.lockscreen.view.controller;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.LockerSettings;
import com.drarivo.ui.lockpattern.LockNumberUtils;
import com.drarivo.ui.lockpattern.LockPatternView;
import com.drarivo.ui.lockpattern.PatternCell;
import com.drarivo.ui.lockpattern.PatternDisplayListener;

import java.util.List;

class PatternVerifyCallback implements PatternDisplayListener {
    final PhotoPatternLockController owner;

    PatternVerifyCallback(PhotoPatternLockController controller) {
        owner = controller;
    }

    @Override
    public void onPatternStart() {
        owner.getHost().getHandler().removeCallbacks(owner.hideRunnable);
    }

    @Override
    public void onPatternEnd() {
    }

    @Override
    public <T extends PatternCell> void onCellsAdded(List<T> cells) {
        String inputPattern = LockNumberUtils.patternToString(cells);
        String currentPattern = LockerSettings.getLockPatternPassword();

        // The same cells are compared in two encodings, so a stored password in either the pattern
        // string or the number string form matches.
        boolean matched = currentPattern.equals(inputPattern) || currentPattern.equals(LockNumberUtils.patternToNumberString(cells));
        if(matched) {
            if(owner.dismissListener != null)
                owner.dismissListener.onProceed();

            // After a match the avatar bitmap is recycled and the field is nulled so the recycled
            // bitmap isn't used again.
            if(owner.avatarBitmap != null) {
                owner.avatarBitmap.recycle();
                owner.avatarBitmap = null;
            }

        } else {
            owner.showTip(owner.getContext().getString(R.string.pattern_password_wrong_retry));

            // The wrong display mode stays until the hide runnable runs or a new attempt starts.
            owner.patternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);

            owner.getHost().getHandler().postDelayed(owner.hideRunnable, 1500L);
        }
    }

    @Override
    public <T extends PatternCell> void onCellsRemoved(List<T> cells) {
    }
}
