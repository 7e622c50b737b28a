/*
 * Turns pull-to-refresh off on the fragment's refresh view, so that no further pages can be pulled
 * after the last one.
 */
package com.drarivo.suite.lockscreen.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class DisablePullRunnable implements Runnable {
    final WallpaperQueryCallback owner;

    DisablePullRunnable(WallpaperQueryCallback owner) {
        this.owner = owner;
    }


    @Override
    public void run() {
        owner.owner.fragment.refreshView.setMode(PullToRefreshBase.Mode.DISABLED);
    }
}
