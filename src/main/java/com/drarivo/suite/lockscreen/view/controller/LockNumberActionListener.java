/*
 * Links the number pad's action button to LockNumberController: a confirmed action removes the
 * last entered digit from both the indicator and the pad, keeping them in step, and a cancel hides
 * the controller.
 */
package com.drarivo.suite.lockscreen.view.controller;

import com.drarivo.ui.lockpattern.LockNumberView;
import com.drarivo.ui.lockpattern.PatternCell;

import java.util.List;

class LockNumberActionListener implements LockNumberView.OnActionButtonClickListener {
	final LockNumberController controller;

	LockNumberActionListener(LockNumberController controller) {
		this.controller = controller;
	}

	@Override
	public <T extends PatternCell> void onActionConfirmed(List<T> cells) {
		this.controller.indicator.removeLastIndicator();
		this.controller.numberView.removeLastCell();
	}

	@Override
	public void onActionCancelled() {
		this.controller.hide();
	}
}
