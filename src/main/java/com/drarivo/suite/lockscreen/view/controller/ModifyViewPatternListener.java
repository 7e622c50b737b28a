/*
 * Handles the photo view's buttons for EntirePhotoLockController: delete removes the last cell
 * from both the indicator and the photo view, so the two stay in step, and back hides the
 * controller.
 */
package com.drarivo.suite.lockscreen.view.controller;

import com.drarivo.ui.lockpattern.LockSecurityNumberEntirePhotoView;
import com.drarivo.ui.lockpattern.PatternCell;

import java.util.List;

class ModifyViewPatternListener implements LockSecurityNumberEntirePhotoView.OnActionButtonClickListener {
	final EntirePhotoLockController controller;

	ModifyViewPatternListener(EntirePhotoLockController controller) {
		this.controller = controller;
	}

	@Override
	public <T extends PatternCell> void onDeleteClicked(List<T> cells) {
		this.controller.indicator.removeLastIndicator();
		this.controller.photoView.removeLastCell();
	}

	@Override
	public void onBackClicked() {
		this.controller.hide();
	}
}
