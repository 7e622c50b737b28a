/*
 * Same effect as ShowLoadErrorTask: ends the pull indicator and, for loads started with
 * showEmptyView, swaps the progress view for the error text, a tap on which retries page 1.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.view.View;

import com.drarivo.suite.lockscreen.R;

class ShowQueryErrorTask implements Runnable {
    final CategoryImagesCallback owner;

    ShowQueryErrorTask(CategoryImagesCallback owner) {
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
