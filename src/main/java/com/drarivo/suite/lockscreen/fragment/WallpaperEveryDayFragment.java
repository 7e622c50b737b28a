/*
 * List fragment for daily wallpapers. onInit creates an EverydayWallpaperAdapter. bindListeners
 * wires the Photography listeners and starts PhotographyLoadRunnable on the executor, which shows
 * cached rows and may call loadImages. loadImages marks the fragment as loading and sends an
 * offset-based request; its EverydayLoadCallback carries offset, showProgress and initialLoad for
 * the Everyday runnables. Taps and apply actions leave through contentController and dispatcher,
 * which callers inject.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.view.View;

import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.drarivo.suite.lockscreen.adapter.EverydayWallpaperAdapter;
import com.drarivo.suite.lockscreen.view.wallpaper.WallpaperCallbacks;
import com.drarivo.suite.lockscreen.view.wallpaper.WallpaperContentViewController;

public class WallpaperEveryDayFragment extends BaseWallpaperListFragment2
{
    private WallpaperCallbacks.NameProvider nameProvider;
    /**
     * Package-visible so PhotographyApplyListener can reach it; null until setDispatcher is
     * called.
     */
    WallpaperCallbacks.CallbackDispatcher dispatcher;
    WallpaperContentViewController contentController;

    public static WallpaperEveryDayFragment newInstance()
    {
        return new WallpaperEveryDayFragment();
    }

    public void setContentController(WallpaperContentViewController controller)
    {
        this.contentController = controller;
    }

    public void setNameProvider(WallpaperCallbacks.NameProvider nameProvider)
    {
        this.nameProvider = nameProvider;
    }

    @Override
    protected void onInit()
    {
        super.onInit();
        // The adapter receives nameProvider as it is at this moment, so setNameProvider must run
        // before onInit for the adapter to get it.
        this.adapter = new EverydayWallpaperAdapter(getHostContext(), this.imageLoader, this.nameProvider);
    }

    @Override
    protected void bindListeners(View view)
    {
        super.bindListeners(view);
        this.adapter.setOnWallpaperClickListener(new PhotographyImageClickListener(this));
        this.adapter.setOnWallpaperActionListener(new PhotographyApplyListener(this));
        this.emptyText.setOnClickListener(new PhotographyRefreshClickListener(this));

        this.listView.setOnRefreshListener(new PhotographyPullRefreshListener(this));

        // With both pause flags false, the wrapper never pauses image loading and only forwards
        // scroll events to PhotographyScrollListener.
        PauseOnScrollListener pauseOnScrollListener = new PauseOnScrollListener(this.imageLoader, false, false, new PhotographyScrollListener(this));
        this.listView.setOnScrollListener(pauseOnScrollListener);
        // The cache load starts last, after the listeners that react to its results are in place.
        loadCachedWallpapers();
    }

    private void loadCachedWallpapers()
    {
        this.executor.execute(new PhotographyLoadRunnable(this));
    }

    final void loadImages(boolean showProgress, boolean initialLoad, long offset, int limit)
    {
        if (showProgress)
            this.handler.post(new PhotographyShowProgressRunnable(this));
        // The pull listeners check this flag and start no new request while it is set.
        this.loading = true;
        this.restfulRequest.queryImagesWithEveryday(offset, limit, new EverydayLoadCallback(this, offset, showProgress, initialLoad));
    }

    public void setDispatcher(WallpaperCallbacks.CallbackDispatcher dispatcher)
    {
        this.dispatcher = dispatcher;
    }

    public void scrollToPosition(int position)
    {
        // contentListView can be null before the view exists; scrolling calls are then ignored,
        // and getFirstVisiblePosition reports 0.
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
}
