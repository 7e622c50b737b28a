/*
 * Hides the footer and re-enables pulling from both ends, undoing SetRefreshStartModeRunnable so
 * pull-up can request pages again.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ResetRefreshModeRunnable implements Runnable {
	ResetRefreshModeRunnable(PhotographyCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.fragment.footerBox.setVisibility(View.GONE);
		owner.fragment.listView.setMode(PullToRefreshBase.Mode.BOTH);
	}

	final PhotographyCallback owner;
}
