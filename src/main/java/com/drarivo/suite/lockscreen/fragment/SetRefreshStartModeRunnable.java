/*
 * Shows the footer and limits pulling to the start, so the pull-up gesture is off while the footer
 * is up; ResetRefreshModeRunnable restores both directions.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class SetRefreshStartModeRunnable implements Runnable {
	SetRefreshStartModeRunnable(PhotographyCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.fragment.footerBox.setVisibility(View.VISIBLE);
		owner.fragment.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
	}

	final PhotographyCallback owner;
}
