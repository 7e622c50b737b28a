/*
 * Runnable that shows the footer box and restricts the hot-contribute list to PULL_FROM_START, so
 * a pull-up can no longer ask for another page while a pull-down still reloads page 1.
 */
package com.drarivo.suite.lockscreen.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class HotContributeDisableRefreshRunnable implements Runnable
{
    final HotContributeLoadCallback callback;

    HotContributeDisableRefreshRunnable(HotContributeLoadCallback hotContributeLoadCallback)
    {
        this.callback = hotContributeLoadCallback;
    }

    @Override
    public void run()
    {
        this.callback.fragment.footerBox.setVisibility(0);
        this.callback.fragment.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    }
}
