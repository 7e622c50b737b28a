/*
 * Hot-contribute page of the wallpaper pager: a pull-to-refresh list backed by a
 * HotContributeWallpaperAdapter and filled page by page from request.queryImagesWithHotContribute.
 * The owning fragment injects a key provider, panel listener, click listener and callback through
 * setters. onInit builds the adapter and reads its arguments. setupHeader adds an empty spacer
 * header whose height comes from the TopMargin argument. bindListeners wires the adapter,
 * empty-text, refresh and scroll listeners and starts the first load as a HotLoadTask on the
 * executor. The scroll methods position the list relative to that spacer.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.adapter.HotContributeWallpaperAdapter;
import com.drarivo.suite.lockscreen.adapter.WallpaperBaseAdapter;
import com.drarivo.suite.lockscreen.view.wallpaper.WallpaperCallbacks;
import com.drarivo.ui.view.ZMScrollView;

public class SettingsWallpaperListFragment extends BaseWallpaperListFragment {

    int lastItemTop;
    int lastFirstItem;
    /**
     * Empty spacer added as the list's first header; its height is topMargin, so the first
     * wallpaper row starts that many pixels down.
     */
    View headerView;
    ZMScrollView.ScrollViewListener scrollDirection = ZMScrollView.ScrollViewListener.DOWN;
    protected int selectedTab;
    SettingsWallpaperEveryDayFragment.HeaderListener panelListener;
    private WallpaperCallbacks.NameProvider keyProvider;
    WallpaperBaseAdapter.OnWallpaperClickListener clickListener;
    WallpaperCallbacks.CallbackDispatcher callback;

    public static SettingsWallpaperListFragment newInstance(Bundle arguments) {
        SettingsWallpaperListFragment fragment = new SettingsWallpaperListFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected void onInit() {
        super.onInit();

        selectedTab = 1;

        // Reads keyProvider now, so setKeyProvider must be called before onInit runs.
        adapter = new HotContributeWallpaperAdapter(getHostContext(), imageLoader, keyProvider);

        // getArguments must not be null here, so instances should come from newInstance with a
        // bundle; a key that is absent reads as 0.
        topMargin = getArguments().getInt("TopMargin");
        pagerPosition = getArguments().getInt("pager_position");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.settings_wallpaper_fragment_list;
    }

    @Override
    protected void setupHeader() {
        // Only a pull at the end of the list triggers the refresh listener.
        refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        headerView = new FrameLayout(getHostContext());
        headerView.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, topMargin));
        listView.addHeaderView(headerView);
    }

    @Override
    protected void bindListeners(View view) {
        super.bindListeners(view);
        adapter.setOnWallpaperClickListener(new HotClickForwarder(this));
        adapter.setOnWallpaperActionListener(new HotLongClickForwarder(this));
        emptyText.setOnClickListener(new HotEmptyClickListener(this));
        refreshView.setOnRefreshListener(new HotRefreshListener(this));

        // With both pause flags false, images keep loading during scroll and fling, and scroll
        // events are still forwarded to HotScrollListener.
        PauseOnScrollListener listener = new PauseOnScrollListener(imageLoader, false, false,
                new HotScrollListener(this));
        refreshView.setOnScrollListener(listener);

        // The first load starts as soon as the listeners are bound.
        loadHotWallpapers();
    }

    //----------------------------------------------------------------------------------------------
    // Wallpaper loading
    private void loadHotWallpapers() {
        executor.execute(new HotLoadTask(this));
    }

    /**
     * Requests one page of hot contributions. HotContributePageCallback receives the result
     * together with the page number and whether it was the first page. The progress view is shown
     * only for the first page and is posted through the handler, so loadPage can be called off the
     * handler's thread.
     */
    final void loadPage(final boolean isFirstPage, int pageNumber, int pageSize) {
        if (isFirstPage) {
            handler.post(new HotShowProgressRunnable(this));
        }

        // Set before the request is sent; nothing in this class clears it.
        loading = true;

        request.queryImagesWithHotContribute(pageNumber, pageSize, "0",
                new HotContributePageCallback(this, pageNumber, isFirstPage));
    }
    //----------------------------------------------------------------------------------------------

    public void scrollToPosition(int position) {
        if (listView != null) {
            // position is a pixel offset, not a row index; scrollToPosition(250) puts the first
            // row after the headers 250 px below the list top.
            listView.setSelectionFromTop(listView.getHeaderViewsCount(), position);
        }
    }

    public void scrollToFirst() {
        // Jumps without animation to index 0, the first header, and does nothing if that item is
        // already first.
        if (listView != null && listView.getFirstVisiblePosition() != 0) {
            listView.setSelection(0);
        }
    }

    public void scrollToTop() {
        if (listView != null) {
            // Animates to the first row after the headers.
            listView.smoothScrollToPosition(listView.getHeaderViewsCount());
        }
    }

    public void scrollToLast() {
        // Jumps to the first row after the headers, scrolling the spacer out of view; skipped when
        // that row is already first.
        if (listView != null && listView.getFirstVisiblePosition() != listView.getHeaderViewsCount()) {
            listView.setSelection(listView.getHeaderViewsCount());
        }
    }

    public void setPanelListener(SettingsWallpaperEveryDayFragment.HeaderListener listener) {
        this.panelListener = listener;
    }

    public void setClickListener(WallpaperBaseAdapter.OnWallpaperClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Must be set before onInit, which hands the provider to the adapter.
     */
    public void setKeyProvider(WallpaperCallbacks.NameProvider provider) {
        this.keyProvider = provider;
    }

    public void setCallback(WallpaperCallbacks.CallbackDispatcher callback) {
        this.callback = callback;
    }
}
