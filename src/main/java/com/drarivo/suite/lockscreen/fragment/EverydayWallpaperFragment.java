/*
 * Shows daily wallpapers under a blank spacer header and pages through them by publish timestamp.
 * onInit builds the EverydayAdapter and reads spacer height and pager position from the arguments,
 * setupHeader adds the spacer, and bindListeners attaches listeners and then starts the first load
 * on the executor. Each requestWallpapers call sets the loading flag that PullRefreshListener2
 * checks before starting another page.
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
import com.drarivo.suite.lockscreen.adapter.EverydayAdapter;
import com.drarivo.suite.lockscreen.adapter.WallpaperBaseAdapter;
import com.drarivo.suite.lockscreen.view.wallpaper.WallpaperCallbacks;
import com.drarivo.ui.view.ZMScrollView;

/**
 * Every day wallpaper.
 */
public class EverydayWallpaperFragment extends BaseWallpaperListFragment {

    /**
     * Read by WallpaperClickForwarder at click time, so it can be set before or after binding;
     * null drops clicks.
     */
    WallpaperBaseAdapter.OnWallpaperClickListener wallpaperClickListener;
    WallpaperCallbacks.CallbackDispatcher wallpaperDataListener;

    public static EverydayWallpaperFragment newInstance(Bundle bundle) {
        EverydayWallpaperFragment fragment = new EverydayWallpaperFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.settings_wallpaper_fragment_list;
    }

    View headerView;
    SettingsWallpaperEveryDayFragment.HeaderListener scrollListener;

    ZMScrollView.ScrollViewListener scrollDirection = ZMScrollView.ScrollViewListener.DOWN;

    int lastVisibleItem;
    int lastChildTop;

    public void setScrollListener(SettingsWallpaperEveryDayFragment.HeaderListener listener) {
        scrollListener = listener;
    }

    public void scrollToHeaderSmooth() {
        if (null != listView) {
            // Header count is the first wallpaper row's position, 1 if the spacer is the only
            // header.
            listView.smoothScrollToPosition(listView.getHeaderViewsCount());
        }
    }

    public void scrollToPosition(int currentViewTop) {
        if (null != listView) {
            // Puts that row currentViewTop pixels below the list top; 0 scrolls the spacer fully
            // out of view.
            listView.setSelectionFromTop(listView.getHeaderViewsCount(), currentViewTop);
        }
    }

    public void scrollToTop() {
        if (null != listView) {
            int first = listView.getFirstVisiblePosition();
            // Position 0 is the spacer header itself.
            if (first != 0) {
                listView.setSelection(0);
            }
        }
    }

    public void scrollToHeader() {
        if (null != listView) {
            int first = listView.getFirstVisiblePosition();
            int header = listView.getHeaderViewsCount();
            // Unlike scrollToTop, this lands on the first wallpaper row with the spacer above it.
            if (first != header) {
                listView.setSelection(header);
            }
        }
    }

    public void setWallpaperClickListener(WallpaperBaseAdapter.OnWallpaperClickListener listener) {
        this.wallpaperClickListener = listener;
    }

    /**
     * Read only when onInit builds the adapter. Setting it after that does not reach the
     * adapter.
     */
    private WallpaperCallbacks.NameProvider wallpaperActionListener;

    public void setWallpaperActionListener(WallpaperCallbacks.NameProvider listener) {
        this.wallpaperActionListener = listener;
    }

    public void setWallpaperDataListener(WallpaperCallbacks.CallbackDispatcher listener) {
        this.wallpaperDataListener = listener;
    }

    @Override
    protected void onInit() {
        // The adapter is built after super.onInit(). topMargin must be read before
        // setupHeader sizes the spacer.
        super.onInit();
        //Init the adapter.
        adapter = new EverydayAdapter(getHostContext(), imageLoader, wallpaperActionListener);

        topMargin = getArguments().getInt("TopMargin");
        pagerPosition = getArguments().getInt("pager_position");
    }

    @Override
    protected void setupHeader() {
        // Only the end pull is enabled, which triggers onPullUpToRefresh in PullRefreshListener2
        // for the next page.
        refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

        headerView = new FrameLayout(getHostContext());
        // Height is topMargin pixels; a missing argument gives 0 and no visible gap.
        headerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, topMargin));

        listView.addHeaderView(headerView);
    }

    @Override
    protected void bindListeners(View rootView) {
        super.bindListeners(rootView);
        //Init the listener.
        adapter.setOnWallpaperClickListener(new WallpaperClickForwarder(this));
        adapter.setOnWallpaperActionListener(new WallpaperDataForwarder(this));

        emptyText.setOnClickListener(new SearchRetryClickListener(this));

        refreshView.setOnRefreshListener(new PullRefreshListener2(this));

        // Both pause flags are false, so images keep loading while scrolling; the wrapper still
        // forwards events to WallpaperListScrollListener.
        PauseOnScrollListener scrollListener =
                new PauseOnScrollListener(imageLoader, false, false, new WallpaperListScrollListener(this));
        refreshView.setOnScrollListener(scrollListener);

        // Started last so all listeners are attached before data arrives.
        loadWallpapers();
    }

    private void loadWallpapers() {
        executor.execute(new LoadWallpapersTask(this));
    }

    /**
     * When immediate, the progress view is posted first; loading is set before the query so pulls
     * that arrive meanwhile only end their indicator.
     */
    final void requestWallpapers(boolean immediate, final boolean clear, final long timeStamp, final int limit) {
        if (immediate) {
            handler.post(new ShowProgressRunnable(this));
        }
        loading = true;
        request.queryImagesWithEveryday(timeStamp, limit, new EverydayPageCallback(this, timeStamp, immediate, clear));
    }
}
