/*
 * Restricts the fragment's pull-to-refresh list to pull-down only, turning off the pull-up gesture
 * that PullRefreshListener uses to load currentPage.
 */
package com.drarivo.suite.lockscreen.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class EnablePullFromStartTask implements Runnable {

    final CategoryImagesCallback owner;

    EnablePullFromStartTask(CategoryImagesCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.fragment.refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    }
}
