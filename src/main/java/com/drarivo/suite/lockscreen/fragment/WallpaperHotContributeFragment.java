/*
 * List fragment for hot-contribute wallpapers. onInit sets currentPage to 1 and builds a
 * HotContributeWallpaperAdapter2. bindListeners attaches the Explore listeners and runs
 * ExploreLoadRunnable on the executor, which shows cached rows and always requests page 1.
 * loadImages sets loading and sends a page-based request whose HotContributeLoadCallback feeds the
 * HotContribute runnables; pulls and stopping at the bottom request further pages.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.view.View;

import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.drarivo.suite.lockscreen.adapter.HotContributeWallpaperAdapter2;
import com.drarivo.suite.lockscreen.view.wallpaper.WallpaperCallbacks;
import com.drarivo.suite.lockscreen.view.wallpaper.WallpaperContentViewController;

public class WallpaperHotContributeFragment extends BaseWallpaperListFragment2
{
    private WallpaperCallbacks.NameProvider nameProvider;
    WallpaperCallbacks.CallbackDispatcher dispatcher;
    /**
     * Page requested by pull-up and bottom-scroll loads; set to 1 in onInit.
     */
    protected int currentPage;
    WallpaperContentViewController contentController;

    public static WallpaperHotContributeFragment newInstance()
    {
        return new WallpaperHotContributeFragment();
    }

    public void setContentController(WallpaperContentViewController controller)
    {
        this.contentController = controller;
    }

    public void setNameProvider(WallpaperCallbacks.NameProvider nameProvider)
    {
        this.nameProvider = nameProvider;
    }

    public void scrollToPosition(int position)
    {
        // contentListView may be null before the view exists, so the call is skipped then.
        if (contentListView != null)
            contentListView.setSelection(position);
    }

    public void scrollToTop()
    {
        if (contentListView != null)
            contentListView.smoothScrollToPosition(0);
    }

    public int getFirstVisiblePosition()
    {
        return contentListView != null ? contentListView.getFirstVisiblePosition() : 0;
    }

    @Override
    protected void onInit()
    {
        super.onInit();
        this.currentPage = 1;
        // nameProvider is handed over as it is now, so it must be set before onInit.
        this.adapter = new HotContributeWallpaperAdapter2(getHostContext(), this.imageLoader, this.nameProvider);
    }

    @Override
    protected void bindListeners(View view)
    {
        super.bindListeners(view);
        this.adapter.setOnWallpaperClickListener(new ExploreImageClickListener(this));
        this.adapter.setOnWallpaperActionListener(new ExploreApplyListener(this));
        this.emptyText.setOnClickListener(new ExploreRefreshClickListener(this));

        this.listView.setOnRefreshListener(new ExplorePullRefreshListener(this));

        // Both pause flags are false, so image loading is never paused; the wrapper only relays
        // scroll events to ExploreScrollListener, which triggers paging.
        PauseOnScrollListener pauseOnScrollListener = new PauseOnScrollListener(this.imageLoader, false, false, new ExploreScrollListener(this));
        this.listView.setOnScrollListener(pauseOnScrollListener);
        loadCachedWallpapers();
    }

    private void loadCachedWallpapers()
    {
        this.executor.execute(new ExploreLoadRunnable(this));
    }

    final void loadImages(boolean showProgress, int page, int limit)
    {
        if (showProgress)
            this.handler.post(new ExploreShowProgressRunnable(this));
        // ExplorePullRefreshListener and ExploreScrollListener read this flag to avoid overlapping
        // requests.
        this.loading = true;
        this.restfulRequest.queryImagesWithHotContribute(page, limit, "0", new HotContributeLoadCallback(this, page, showProgress));
    }

    public void setDispatcher(WallpaperCallbacks.CallbackDispatcher dispatcher)
    {
        this.dispatcher = dispatcher;
    }
}
