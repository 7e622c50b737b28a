/*
 * Hides the number lock controller on the key-down of Back and consumes that event; every other
 * key event is left unhandled.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.view.KeyEvent;
import android.view.View;

class LockNumberKeyListener implements View.OnKeyListener {
	final LockNumberController controller;

	LockNumberKeyListener(LockNumberController controller) {
		this.controller = controller;
	}

	@Override
	public boolean onKey(View view, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			this.controller.hide();
			return true;
		}
		return false;
	}
}
