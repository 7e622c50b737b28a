/*
 * Switches the controller's pull-to-refresh list to Mode.BOTH, so the user can both pull down at
 * the top and pull up at the bottom.
 */
package com.drarivo.suite.lockscreen.view.wallpaper;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class EnablePullBothRunnable implements Runnable {

    final CategoryPageCallback owner;

    EnablePullBothRunnable(final CategoryPageCallback callback) {
        super();
        this.owner = callback;
    }

    @Override
    public void run() {
        this.owner.controller.refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
    }
}
