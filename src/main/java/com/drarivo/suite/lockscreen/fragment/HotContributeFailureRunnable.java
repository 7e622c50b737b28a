/*
 * Runnable for a failed hot-contribute request: it closes the refresh indicator and, only when
 * showProgress was set for that request, replaces the progress box with the error text so that
 * tapping it retries page 1.
 */
package com.drarivo.suite.lockscreen.fragment;

import com.drarivo.suite.lockscreen.R;

class HotContributeFailureRunnable implements Runnable
{
    final HotContributeLoadCallback callback;

    HotContributeFailureRunnable(HotContributeLoadCallback hotContributeLoadCallback)
    {
        this.callback = hotContributeLoadCallback;
    }

    @Override
    public void run()
    {
        this.callback.fragment.listView.onRefreshComplete();
        // Without showProgress no message appears, and a failed silent refresh leaves the current
        // list in place.
        if (this.callback.showProgress)
        {
            this.callback.fragment.progressBox.setVisibility(8);
            this.callback.fragment.emptyText.setVisibility(0);
            this.callback.fragment.emptyText.setText(this.callback.fragment.getHostContext().getString(R.string.error_data_str));
        }
    }
}
