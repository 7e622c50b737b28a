/*
 * Runnable that hides the footer (8 is View.GONE) and sets the everyday list to Mode.BOTH, so
 * pulling up can again request the next batch.
 */
package com.drarivo.suite.lockscreen.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class EverydayEnableRefreshRunnable implements Runnable
{
    final EverydayLoadCallback callback;

    EverydayEnableRefreshRunnable(EverydayLoadCallback everydayLoadCallback)
    {
        this.callback = everydayLoadCallback;
    }

    @Override
    public void run()
    {
        this.callback.fragment.footerBox.setVisibility(8);
        this.callback.fragment.listView.setMode(PullToRefreshBase.Mode.BOTH);
    }
}
