package com.drarivo.suite.lockscreen.view.controller;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Only the pull-up callback acts, reloading descriptions through the owner. Pull-down is left empty.
 */
class RefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final DescriptionModifyViewController owner;

    RefreshListener(DescriptionModifyViewController controller) {
        owner = controller;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        owner.loadDescriptions();
    }
}
