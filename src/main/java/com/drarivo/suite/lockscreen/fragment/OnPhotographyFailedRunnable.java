/*
 * Ends the pull-to-refresh animation. For loads that showed the progress box, it hides the box and
 * shows the error text; a tap on that text goes to EmptyRetryClickListener2.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.view.View;

import com.drarivo.suite.lockscreen.R;

class OnPhotographyFailedRunnable implements Runnable {
	OnPhotographyFailedRunnable(PhotographyCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.fragment.listView.onRefreshComplete();

		if (owner.showProgress) {
			owner.fragment.progressBox.setVisibility(View.GONE);
			owner.fragment.emptyText.setVisibility(View.VISIBLE);
			owner.fragment.emptyText.setText(owner.fragment.getHostContext().getString(R.string.error_data_str));
		}
	}

	final PhotographyCallback owner;
}
