/*
 * Closes the overlay on a back-key press when it is cancelable.
 */
package com.drarivo.suite.lockscreen.view.redpacket;

import android.view.KeyEvent;
import android.view.View;

class OverlayKeyListener implements View.OnKeyListener {

	final FullScreenOverlay owner;

	OverlayKeyListener(FullScreenOverlay owner) {
		this.owner = owner;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean handled = false;
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			if (owner.cancelable) {
				owner.hide();
			}
			// Only the back key's down event is consumed, whether or not the overlay closes; its
			// up event and other keys pass on.
			handled = true;
		}
		return handled;
	}
}
