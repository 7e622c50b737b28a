/*
 * List screen of photography wallpapers that pages results from the REST client into a fading list
 * with a spacer header. onInit builds the adapter and reads TopMargin and pager_position, the base
 * createView builds the views, and bindListeners wires the forwarders and then starts the first
 * fetch on the executor. Later loads go through requestPage, which sets loading before the query
 * so the refresh and scroll listeners skip overlapping requests. The host supplies click, apply,
 * scroll and name callbacks through the setters.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.adapter.PhotographyWallpaperAdapter;
import com.drarivo.suite.lockscreen.adapter.WallpaperBaseAdapter;
import com.drarivo.suite.lockscreen.view.wallpaper.WallpaperCallbacks;
import com.drarivo.ui.view.ZMScrollView;

public class PhotographyWallpaperFragment extends BaseWallpaperListFragment {
    /**
     * Page asked for by pull-up and near-bottom loads; set to 1 in onInit.
     */
    int page;
    /**
     * The last first-visible index and the top of its child, kept by PhotographyScrollListener to
     * decide scroll direction.
     */
    int lastFirstItem;
    int lastItemTop;
    /**
     * Spacer row of height topMargin; its top is reported to scrollCallback.
     */
    View headerView;
    /**
     * Starts as DOWN, so the first upward scroll posts a ScrollEvent.
     */
    ZMScrollView.ScrollViewListener scrollDirection = ZMScrollView.ScrollViewListener.DOWN;
    SettingsWallpaperEveryDayFragment.HeaderListener scrollCallback;
    WallpaperBaseAdapter.OnWallpaperClickListener clickCallback;
    WallpaperCallbacks.CallbackDispatcher longClickCallback;
    private WallpaperCallbacks.NameProvider viewCallback;

    /**
     * Animates to the first content row, just past the header rows.
     */
    public void scrollToTop() {
        if (this.listView != null)
            this.listView.smoothScrollToPosition(listView.getHeaderViewsCount());
    }

    public static PhotographyWallpaperFragment newInstance(Bundle arguments) {
        PhotographyWallpaperFragment fragment = new PhotographyWallpaperFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected int getLayoutId(){
        return R.layout.settings_wallpaper_fragment_list;
    }

    @Override
    protected void onInit() {
        super.onInit();
        page = 1;
        // viewCallback is passed by value here, so setViewCallback must run before onInit to
        // reach the adapter.
        adapter = new PhotographyWallpaperAdapter(getHostContext(), imageLoader, viewCallback);
        // Needs the arguments newInstance sets; without setArguments, getArguments() returns null.
        // Missing keys give 0. topMargin is read here because createView uses it for both the fail
        // overlay and the header.
        topMargin = getArguments().getInt("TopMargin");
        pagerPosition = getArguments().getInt("pager_position");
    }

    @Override
    protected void setupHeader(){
        // Replaces the BOTH mode set in createView just before this hook, so pull-down refresh is
        // off from the start.
        refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        headerView = new FrameLayout(getHostContext());
        // Height is topMargin pixels, reserving space above the first wallpaper.
        headerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, topMargin));
        listView.addHeaderView(headerView);
    }

    @Override
    protected void bindListeners(View view) {
        super.bindListeners(view);
        adapter.setOnWallpaperClickListener(new PhotographyClickForwarder(this));
        adapter.setOnWallpaperActionListener(new PhotographyLongClickForwarder(this));
        emptyText.setOnClickListener(new PhotographyEmptyClickListener(this));
        refreshView.setOnRefreshListener(new PhotographyRefreshListener(this));
        PauseOnScrollListener pauseOnScrollListener = new PauseOnScrollListener(imageLoader, false, false, new PhotographyScrollListener(this));
        refreshView.setOnScrollListener(pauseOnScrollListener);
        // Runs after every listener is attached. The fetch is handed to the executor rather than
        // run on the calling thread.
        loadInitialPage();
    }

    private void loadInitialPage() {
        executor.execute(new WallpaperFetchTask(this));
    }

    /**
     * When showProgress is true, ShowLoadingTask is posted to the handler. loading is set before
     * the query so listeners that check it skip a second request. The "0" argument is passed on
     * unchanged.
     */
    final void requestPage(boolean showProgress, int page, int pageSize) {
        if (showProgress) {
            handler.post(new ShowLoadingTask(this));
        }

        loading = true;
        request.queryImagesWithPhotography(page, pageSize, "0", new PhotographyPageCallback(this, page, showProgress));
    }

    /**
     * Places the first content row pos pixels below the list's top edge, without animation.
     */
    public void scrollToOffset(int pos) {
        if (this.listView != null)
            this.listView.setSelectionFromTop(listView.getHeaderViewsCount(), pos);
    }

    /**
     * Jumps to row 0, the first header, and skips the call when it is already first visible.
     */
    public void scrollToStart(){
        if(this.listView != null && listView.getFirstVisiblePosition()!=0){
            listView.setSelection(0);
        }
    }

    /**
     * Jumps to the first content row past the headers, and skips the call when it is already first
     * visible.
     */
    public void scrollToContentTop(){
        if(this.listView != null && listView.getFirstVisiblePosition()!=listView.getHeaderViewsCount()){
            listView.setSelection(listView.getHeaderViewsCount());
        }
    }

    public void setScrollCallback(SettingsWallpaperEveryDayFragment.HeaderListener panelListener) {
        this.scrollCallback = panelListener;
    }

    public void setClickCallback(WallpaperBaseAdapter.OnWallpaperClickListener callback) {
        this.clickCallback = callback;
    }

    public void setViewCallback(WallpaperCallbacks.NameProvider callback) {
        this.viewCallback = callback;
    }

    public void setLongClickCallback(WallpaperCallbacks.CallbackDispatcher callback) {
        this.longClickCallback = callback;
    }

}
