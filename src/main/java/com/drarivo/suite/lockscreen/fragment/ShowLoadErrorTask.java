/*
 * Ends the pull indicator after a failed load and, only for loads that showed the progress view,
 * swaps it for the error text; RetryClickListener treats a tap on that text as a retry.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.view.View;

import com.drarivo.suite.lockscreen.R;

class ShowLoadErrorTask implements Runnable {

    final CategoryImagesCallback owner;

    ShowLoadErrorTask(CategoryImagesCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.fragment.refreshListView.onRefreshComplete();
        if (owner.showEmptyView) {
            owner.fragment.progressView.setVisibility(View.GONE);
            owner.fragment.emptyText.setVisibility(View.VISIBLE);
            owner.fragment.emptyText.setText(owner.fragment.getString(R.string.error_data_str));
        }
    }
}
