/*
 * Checks the cells entered on EntirePhotoLockController against the saved lock password, accepting
 * either the current or the legacy encoding. A match calls onProceed on the controller's dismiss
 * listener, if there is one, and sets its unlocked flag. A mismatch shakes the indicator and shows
 * the retry message.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.graphics.Color;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.LockerSettings;
import com.drarivo.ui.lockpattern.LockNumberUtils;
import com.drarivo.ui.lockpattern.PatternCell;
import com.drarivo.ui.lockpattern.PatternDisplayListener;

import java.util.List;

class ModifyViewPasswordListener implements PatternDisplayListener {
	final EntirePhotoLockController controller;

	ModifyViewPasswordListener(EntirePhotoLockController controller) {
		this.controller = controller;
	}

	@Override
	public void onPatternStart() {
	}

	@Override
	public <T extends PatternCell> void onCellsAdded(List<T> cells) {
		String password = LockNumberUtils.encodePassword(cells);
		String savedPassword = LockerSettings.getLockPatternPassword();
		// The saved password must be non-null, since equals is called on it; the legacy encoding
		// is tried only when the current one differs.
		if (savedPassword.equals(password) || savedPassword.equals(LockNumberUtils.encodeLegacyPassword(cells))) {
			if (this.controller.dismissListener != null) {
				this.controller.dismissListener.onProceed();
			}
			this.controller.unlocked = true;
		} else {
			this.controller.shakeIndicator();
			this.controller.showMessage(this.controller.getContext().getString(R.string.password_wrong_retry));
		}
	}

	@Override
	public void onPatternEnd() {
	}

	@Override
	public <T extends PatternCell> void onCellsRemoved(List<T> cells) {
		// Adds an indicator dot in the last cell's color with alpha forced opaque, e.g. 0x80336699
		// becomes 0xFF336699. An empty list adds nothing.
		if (cells.size() > 0) {
			T cell = cells.get(cells.size() - 1);
			int color = cell.getColor();
			int newColor = Color.argb(255, Color.red(color), Color.green(color), Color.blue(color));
			this.controller.indicator.addIndicator(newColor);
		}
	}
}
