/*
 * Lists photography wallpapers in a pull-to-refresh list. onInit starts at page 1 and builds the
 * adapter. bindListeners wires clicks, the empty-text retry and the pull and scroll listeners,
 * then starts loadWallpapers, which shows stored items and fetches page 1. Each later fetch goes
 * through loadPhotography, which sets the shared loading flag that the pull and scroll listeners
 * check and passes the result to a PhotographyCallback.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.view.View;

import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.drarivo.suite.lockscreen.adapter.PhotographyWallpaperAdapter2;
import com.drarivo.suite.lockscreen.view.wallpaper.WallpaperCallbacks;
import com.drarivo.suite.lockscreen.view.wallpaper.WallpaperContentViewController;

public class WallpaperPhotographyFragment extends BaseWallpaperListFragment2 {
    WallpaperContentViewController contentController;
    WallpaperCallbacks.CallbackDispatcher longPressListener;
    /**
     * Read only in onInit, so setActionListener must run before then for the adapter to receive
     * it.
     */
    private WallpaperCallbacks.NameProvider actionListener;
    /**
     * Page requested by pull-up and scroll loads; set to 1 in onInit.
     */
    int currentPage;

    public static WallpaperPhotographyFragment newInstance() {
        final WallpaperPhotographyFragment fragment = new WallpaperPhotographyFragment();

        return fragment;
    }

    public void setContentController(WallpaperContentViewController contentController) {
        this.contentController = contentController;
    }

    public void setActionListener(WallpaperCallbacks.NameProvider actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * The null checks let these run before the list view exists; getFirstVisibleItem then reports
     * 0.
     */
    public void scrollToPosition(int pos) {
        if (null != contentListView) {
            contentListView.setSelection(pos);
        }
    }

    public void scrollToTop() {
        if (null != contentListView) {
            contentListView.smoothScrollToPosition(0);
        }
    }

    public int getFirstVisibleItem() {
        return null != contentListView ? contentListView.getFirstVisiblePosition() : 0;
    }

    @Override
    protected void onInit() {
        super.onInit();
        currentPage = 1;
        adapter = new PhotographyWallpaperAdapter2(getHostContext(), imageLoader, actionListener);
    }

    @Override
    protected void bindListeners(View rootView) {
        super.bindListeners(rootView);
        adapter.setOnWallpaperClickListener(new WallpaperClickListener2(this));
        adapter.setOnWallpaperActionListener(new WallpaperActionListener(this));
        emptyText.setOnClickListener(new EmptyRetryClickListener2(this));

        listView.setOnRefreshListener(new PullToRefreshListener(this));

        // Both pause flags are false, so image loading does not pause while scrolling; the wrapper
        // passes scroll events on to LoadMoreScrollListener.
        PauseOnScrollListener listener = new PauseOnScrollListener(imageLoader, false, false, new LoadMoreScrollListener(this));
        listView.setOnScrollListener(listener);

        loadWallpapers();
    }

    private void loadWallpapers() {
        executor.execute(new LoadWallpapersRunnable(this));
    }

    final void loadPhotography(boolean showProgress, int page, int size) {
        // Posted to the handler because this method runs on the executor thread when called from
        // LoadWallpapersRunnable.
        if (showProgress) {
            handler.post(new ShowProgressRunnable3(this));
        }

        // Set before the request so that a pull or scroll in the meantime does not start a second
        // one.
        loading = true;

        restfulRequest.queryImagesWithPhotography(page, size, "0",
                new PhotographyCallback(this, page, showProgress));
    }

    public void setLongPressListener(WallpaperCallbacks.CallbackDispatcher longPressListener) {
        this.longPressListener = longPressListener;
    }
}
