/*
 * Fades the view in over 260 ms each time it is attached to a window, and starts a 260 ms fade-out
 * when it is detached from it.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.view.View;

import com.drarivo.suite.lockscreen.animation.ViewAnimations;

class ModifyViewAttachListener implements View.OnAttachStateChangeListener {
	final EntirePhotoLockController controller;

	ModifyViewAttachListener(EntirePhotoLockController controller) {
		this.controller = controller;
	}

	@Override
	public void onViewDetachedFromWindow(View v) {
		ViewAnimations.fadeOut(v, 260, null);
	}

	@Override
	public void onViewAttachedToWindow(View v) {
		ViewAnimations.fadeIn(v, 260, null);
	}
}
