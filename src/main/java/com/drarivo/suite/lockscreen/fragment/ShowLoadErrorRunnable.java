/*
 * Posted by ParseResponseRunnable when parsing returned no list. It ends the pull gesture. Only
 * for loads that showed progress does it swap the progress box for the error text, which
 * HotEmptyClickListener treats as retryable.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.view.View;

import com.drarivo.suite.lockscreen.R;

class ShowLoadErrorRunnable implements Runnable {
    final ParseResponseRunnable parent;

    ShowLoadErrorRunnable(ParseResponseRunnable p) {
        this.parent = p;
    }

    @Override
    public void run() {
        parent.callback.fragment.refreshView.onRefreshComplete();
        if (parent.callback.showProgress) {
            parent.callback.fragment.progressBox.setVisibility(View.GONE);
            parent.callback.fragment.emptyText.setVisibility(View.VISIBLE);
            parent.callback.fragment.emptyText.setText(parent.callback.fragment.getHostContext().getString(R.string.error_data_str));
        }
    }
}
