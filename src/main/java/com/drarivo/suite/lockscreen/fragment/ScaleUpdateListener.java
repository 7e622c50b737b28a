/*
 * Applies the animator's current float value as both the X and Y scale of one view. animateItemIn
 * uses it for each item's overshooting grow from 0 to 1.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.animation.ValueAnimator;
import android.view.View;

class ScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	final SmartStartFragment fragment;
	final View view;

	ScaleUpdateListener(SmartStartFragment fragment, View view) {
		this.fragment = fragment;
		this.view = view;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		float scale = (Float) animation.getAnimatedValue();
		view.setScaleX(scale);
		view.setScaleY(scale);
	}

}
