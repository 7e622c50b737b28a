/*
 * Hides EntirePhotoLockController on the key-down of Back and consumes that event; every other key
 * event is left for other handlers.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.view.KeyEvent;
import android.view.View;

class ModifyViewKeyListener implements View.OnKeyListener {
	final EntirePhotoLockController controller;

	ModifyViewKeyListener(EntirePhotoLockController controller) {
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
