/*
 * Posted by ParseResponseRunnable whenever has_next is true; it leaves only pull-from-end enabled,
 * so pull-down refresh is turned off.
 */
package com.drarivo.suite.lockscreen.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class EnablePullUpRunnable implements Runnable {
    final ParseResponseRunnable parent;

    EnablePullUpRunnable(ParseResponseRunnable p) {
        this.parent = p;
    }

    @Override
    public void run() {
        parent.callback.fragment.refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
    }
}
