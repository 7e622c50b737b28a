/*
 * Runnable that ends the pull-down refresh indicator on the hot-contribute list when a pull
 * arrived while a load was already running.
 */
package com.drarivo.suite.lockscreen.fragment;

class ExplorePullDownCompleteRunnable implements Runnable
{
    final ExplorePullRefreshListener owner;

    ExplorePullDownCompleteRunnable(ExplorePullRefreshListener explorePullRefreshListener)
    {
        this.owner = explorePullRefreshListener;
    }

    @Override
    public void run()
    {
        this.owner.fragment.listView.onRefreshComplete();
    }
}
