/*
 * Ends the pull-to-refresh animation after a failed page request. When the callback asked for
 * status display, it also hides the progress box and shows the error text in the empty view.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.view.View;

import com.drarivo.suite.lockscreen.R;

class ShowEveryDayErrorRunnable implements Runnable {
    final EverydayPageCallback owner;

    ShowEveryDayErrorRunnable(EverydayPageCallback owner) {
        this.owner = owner;
    }


    @Override
    public void run() {
        owner.fragment.refreshView.onRefreshComplete();
        // Without showStatus, the current list and views stay as they are.
        if (owner.showStatus) {
            owner.fragment.progressBox.setVisibility(View.GONE);
            owner.fragment.emptyText.setVisibility(View.VISIBLE);
            owner.fragment.emptyText.setText(owner.fragment.getHostContext().getString(R.string.error_data_str));
        }
    }
}
