/*
 * Touch listener for the card's virtual preview: every event stops the pager from intercepting,
 * and lifting the finger posts PreviewReleasedEvent on the bus.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.view.MotionEvent;
import android.view.View;

import com.drarivo.suite.lockscreen.bus.BusProvider;
import com.drarivo.suite.lockscreen.bus.event.PreviewReleasedEvent;

class PreviewReleaseListener implements View.OnTouchListener {
	PreviewReleaseListener(WallpaperRandomFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent e) {
		fragment.setInterceptTouch(true);

		if (e.getAction() == MotionEvent.ACTION_UP) {
			BusProvider.getBus().post(new PreviewReleasedEvent());
		}

		// Consuming every event keeps the rest of the gesture with this view.
		return true;
	}

	final WallpaperRandomFragment fragment;
}
