/*
 * Calls dismiss when the hide slide ends, so the window is removed after the list has slid out of
 * view.
 */
package com.drarivo.suite.lockscreen.view.redpacket;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class HideEndListener extends AnimatorListenerAdapter {
	final BaseNotifier owner;

	HideEndListener(BaseNotifier owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		owner.dismiss();
	}
}
