/*
 * Ends the pull-to-refresh animation. Only for loads that showed the progress box, it replaces the
 * box with the error text; loads started without progress leave the list as it is.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.view.View;

import com.drarivo.suite.lockscreen.R;

class OnPhotographyErrorRunnable implements Runnable {
	OnPhotographyErrorRunnable(PhotographyCallback owner) {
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
