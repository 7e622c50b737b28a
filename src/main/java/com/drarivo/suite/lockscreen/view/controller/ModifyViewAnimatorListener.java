/*
 * Wraps an animation on EntirePhotoLockController: the photo view is disabled while it runs, and
 * when it ends the indicator is cleared and the view re-enabled for new input.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ModifyViewAnimatorListener extends AnimatorListenerAdapter {
	final EntirePhotoLockController controller;

	ModifyViewAnimatorListener(EntirePhotoLockController controller) {
		this.controller = controller;
	}

	@Override
	public void onAnimationStart(Animator animation) {
		this.controller.photoView.setEnabled(false);
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		this.controller.indicator.reset();
		this.controller.photoView.setEnabled(true);
	}
}
