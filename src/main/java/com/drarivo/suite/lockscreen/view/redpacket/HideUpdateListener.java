/*
 * Moves the notifier's list to each animated value of the hide slide, from 0 up to minus one row
 * height.
 */
package com.drarivo.suite.lockscreen.view.redpacket;

import android.animation.ValueAnimator;

class HideUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	final BaseNotifier owner;

	HideUpdateListener(BaseNotifier notifier) {
		this.owner = notifier;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		owner.listView.setTranslationY((Float) animation.getAnimatedValue());
	}
}
