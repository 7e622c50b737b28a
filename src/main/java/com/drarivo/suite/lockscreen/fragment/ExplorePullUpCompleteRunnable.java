/*
 * Runnable that closes the pull-up refresh indicator on the hot-contribute list after a pull that
 * was skipped because a load was busy.
 */
package com.drarivo.suite.lockscreen.fragment;

class ExplorePullUpCompleteRunnable implements Runnable
{
    final ExplorePullRefreshListener owner;

    ExplorePullUpCompleteRunnable(ExplorePullRefreshListener explorePullRefreshListener)
    {
        this.owner = explorePullRefreshListener;
    }

    @Override
    public void run()
    {
        this.owner.fragment.listView.onRefreshComplete();
    }
}
