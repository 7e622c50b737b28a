/*
 * Hides the overlay on any touch reaching the container while cancelable, and returns true so the
 * container consumes the event either way.
 */
package com.drarivo.suite.lockscreen.view.redpacket;

import android.view.MotionEvent;
import android.view.View;

class OverlayTouchListener implements View.OnTouchListener {
	final FullScreenOverlay owner;

	OverlayTouchListener(FullScreenOverlay owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (owner.cancelable) {
			owner.hide();
		}
		return true;
	}
}
