/*
 * Lets the fragment's pull-to-refresh list accept pulls from both ends, reaching the list through
 * the CategoryImagesCallback's fragment field.
 */
package com.drarivo.suite.lockscreen.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class EnableBothModeTask implements Runnable {
    final CategoryImagesCallback owner;

    EnableBothModeTask(CategoryImagesCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.fragment.refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
    }
}
