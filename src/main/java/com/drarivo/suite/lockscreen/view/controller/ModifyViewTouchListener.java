/*
 * Consumes every touch on the view it is set on, so touches never pass through to the views
 * beneath it.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.view.MotionEvent;
import android.view.View;

class ModifyViewTouchListener implements View.OnTouchListener {
	final EntirePhotoLockController controller;

	ModifyViewTouchListener(EntirePhotoLockController controller) {
		this.controller = controller;
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		return true;
	}
}
