package com.drarivo.suite.lockscreen.view.controller;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Only the b callback acts, reloading descriptions through the owner. a is left empty.
 */
class RefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final DescriptionModifyViewController owner;

    RefreshListener(DescriptionModifyViewController controller) {
        owner = controller;
    }

    @Override
    public void a(PullToRefreshBase<ListView> refreshView) {
    }

    @Override
    public void b(PullToRefreshBase<ListView> refreshView) {
        owner.loadDescriptions();
    }
}
