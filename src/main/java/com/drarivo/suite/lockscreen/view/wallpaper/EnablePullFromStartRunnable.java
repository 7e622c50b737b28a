/*
 * Switches the controller's list to Mode.PULL_FROM_START, leaving only the pull-down at the top;
 * pulling up at the bottom no longer triggers anything.
 */
package com.drarivo.suite.lockscreen.view.wallpaper;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class EnablePullFromStartRunnable implements Runnable {

    final CategoryPageCallback owner;

    EnablePullFromStartRunnable(final CategoryPageCallback callback) {
        super();
        this.owner = callback;
    }

    @Override
    public void run() {
        this.owner.controller.refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    }
}
