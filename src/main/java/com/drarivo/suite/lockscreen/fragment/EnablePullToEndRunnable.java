/*
 * Sets the fragment's refresh view to accept pulls only from the end of the list, which lets the
 * user load the next page.
 */
package com.drarivo.suite.lockscreen.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class EnablePullToEndRunnable implements Runnable {
    final WallpaperQueryCallback owner;

    EnablePullToEndRunnable(WallpaperQueryCallback owner) {
        this.owner = owner;
    }


    @Override
    public void run() {
        owner.owner.fragment.refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
    }
}
