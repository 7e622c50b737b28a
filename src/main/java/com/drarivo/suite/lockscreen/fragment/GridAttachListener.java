/*
 * When the grid is attached to a window, starts the staggered scale-in for each current child,
 * passing its index and the child count to animateItemIn. Detaching does nothing.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.view.View;

class GridAttachListener implements View.OnAttachStateChangeListener {
	final SmartStartFragment fragment;

	GridAttachListener(SmartStartFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onViewDetachedFromWindow(View v) {

	}

	@Override
	public void onViewAttachedToWindow(View v) {
		int count = fragment.gridView.getChildCount();
		for (int i = 0; i < count; i++) {
			fragment.animateItemIn(fragment.gridView.getChildAt(i), i, count);
		}
	}

}
