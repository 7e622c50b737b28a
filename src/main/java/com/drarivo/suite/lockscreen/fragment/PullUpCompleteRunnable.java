/*
 * Runnable that ends the everyday list's pull-up refresh indicator after a pull that started no
 * request because a load was busy.
 */
package com.drarivo.suite.lockscreen.fragment;

class PullUpCompleteRunnable implements Runnable
{
    final PhotographyPullRefreshListener owner;

    PullUpCompleteRunnable(PhotographyPullRefreshListener photographyPullRefreshListener)
    {
        this.owner = photographyPullRefreshListener;
    }

    @Override
    public void run()
    {
        this.owner.fragment.listView.onRefreshComplete();
    }
}
