/*
 * Pull-to-refresh handler for the photography list. Pull-down requests page 1, and pull-up
 * requests fragment.page, both without the progress view.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PhotographyRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final PhotographyWallpaperFragment fragment;

    PhotographyRefreshListener(PhotographyWallpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // During a running load no request starts; a task posted after 30 ms calls refreshView.onRefreshComplete()
        // instead.
        if (!fragment.loading) {
            fragment.requestPage(false, 1, 30);
        } else {
            fragment.handler.postDelayed(new StopPullDownTask(this), 30);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (!fragment.loading) {
            fragment.requestPage(false, fragment.page, 30);
        } else {
            // While loading is set the pull-up is ended 30 ms later instead of starting a request.
            fragment.handler.postDelayed(new StopPullUpTask(this), 30);
        }
    }
}
