/*
 * Runnable for a hot-contribute request that errored. It ends the refresh indicator in every case;
 * when the request had shown the progress box, it hides that box and puts the error string into
 * the empty text, which ExploreRefreshClickListener treats as retryable.
 */
package com.drarivo.suite.lockscreen.fragment;

import com.drarivo.suite.lockscreen.R;

class HotContributeErrorRunnable implements Runnable
{
    final HotContributeLoadCallback callback;

    HotContributeErrorRunnable(HotContributeLoadCallback hotContributeLoadCallback)
    {
        this.callback = hotContributeLoadCallback;
    }

    @Override
    public void run()
    {
        this.callback.fragment.listView.onRefreshComplete();
        // Background refreshes keep whatever list is already shown.
        if (this.callback.showProgress)
        {
            this.callback.fragment.progressBox.setVisibility(8);
            this.callback.fragment.emptyText.setVisibility(0);
            this.callback.fragment.emptyText.setText(this.callback.fragment.getHostContext().getString(R.string.error_data_str));
        }
    }
}
