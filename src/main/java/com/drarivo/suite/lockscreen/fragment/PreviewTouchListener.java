/*
 * Touch listener for the loading overlay: every event stops the pager from intercepting, and on
 * lift or cancel the overlay hides and LoadingViewReleasedEvent goes out on the bus.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.view.MotionEvent;
import android.view.View;

import com.drarivo.suite.lockscreen.bus.BusProvider;
import com.drarivo.suite.lockscreen.bus.event.LoadingViewReleasedEvent;

class PreviewTouchListener implements View.OnTouchListener {
	PreviewTouchListener(WallpaperRandomFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent e) {
		fragment.setInterceptTouch(true);

		// Cancel counts as a release, so an interrupted gesture also hides the overlay.
		if (e.getAction() == MotionEvent.ACTION_CANCEL || e.getAction() == MotionEvent.ACTION_UP) {
			fragment.loadingView.setVisibility(View.GONE);
			BusProvider.getBus().post(new LoadingViewReleasedEvent());
		}

		return true;
	}

	final WallpaperRandomFragment fragment;
}
