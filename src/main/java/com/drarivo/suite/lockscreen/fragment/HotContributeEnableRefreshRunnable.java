/*
 * Runnable that hides the footer box (8 is View.GONE) and sets the hot-contribute list to
 * Mode.BOTH, enabling pull-up for the next page again alongside pull-down refresh.
 */
package com.drarivo.suite.lockscreen.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class HotContributeEnableRefreshRunnable implements Runnable
{
    final HotContributeLoadCallback callback;

    HotContributeEnableRefreshRunnable(HotContributeLoadCallback hotContributeLoadCallback)
    {
        this.callback = hotContributeLoadCallback;
    }

    @Override
    public void run()
    {
        this.callback.fragment.footerBox.setVisibility(8);
        this.callback.fragment.listView.setMode(PullToRefreshBase.Mode.BOTH);
    }
}
