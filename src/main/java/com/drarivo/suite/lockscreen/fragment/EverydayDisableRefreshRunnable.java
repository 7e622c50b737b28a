/*
 * Runnable that shows the footer (0 is View.VISIBLE) and limits the everyday list to
 * PULL_FROM_START, so a pull-up can no longer request more items.
 */
package com.drarivo.suite.lockscreen.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class EverydayDisableRefreshRunnable implements Runnable
{
    final EverydayLoadCallback callback;

    EverydayDisableRefreshRunnable(EverydayLoadCallback everydayLoadCallback)
    {
        this.callback = everydayLoadCallback;
    }

    @Override
    public void run()
    {
        this.callback.fragment.footerBox.setVisibility(0);
        // Pull-down refresh stays available in this mode.
        this.callback.fragment.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    }
}
