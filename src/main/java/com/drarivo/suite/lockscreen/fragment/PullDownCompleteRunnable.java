/*
 * Runnable that ends the everyday list's pull-down refresh indicator when the pull was skipped
 * because a load was already running.
 */
package com.drarivo.suite.lockscreen.fragment;

class PullDownCompleteRunnable implements Runnable
{
    final PhotographyPullRefreshListener owner;

    PullDownCompleteRunnable(PhotographyPullRefreshListener photographyPullRefreshListener)
    {
        this.owner = photographyPullRefreshListener;
    }

    @Override
    public void run()
    {
        this.owner.fragment.listView.onRefreshComplete();
    }
}
