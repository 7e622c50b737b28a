package com.drarivo.suite.lockscreen.fragment;

import android.view.View;

import com.drarivo.suite.lockscreen.R;

/**
 * Request failure path: calls refreshView.onRefreshComplete() and, when progress was shown, replaces it with the
 * error text.
 */
class ShowFailureRunnable implements Runnable {
    final HotContributePageCallback callback;

    ShowFailureRunnable(HotContributePageCallback c) {
        this.callback = c;
    }

    @Override
    public void run() {
        callback.fragment.refreshView.onRefreshComplete();
        if (callback.showProgress) {
            callback.fragment.progressBox.setVisibility(View.GONE);
            callback.fragment.emptyText.setVisibility(View.VISIBLE);
            callback.fragment.emptyText.setText(callback.fragment.getHostContext().getString(R.string.error_data_str));
        }
    }
}
