/*
 * Shows the wallpapers of one category in a pull-to-refresh list with paged loading. newInstance
 * stores the category in the arguments, initData reads it back and creates the adapter,
 * createContentView builds the views, and onContentViewCreated wires the helper listeners and
 * starts the first 30-item load. loadImages posts ShowProgressTask when asked, sets isLoading and
 * sends the request with a CategoryImagesCallback, whose posted tasks update the list. The
 * listener classes of this package read and change the package-visible fields directly.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nhaarman.listviewanimations.appearance.AnimationAdapter;
import com.nhaarman.listviewanimations.appearance.simple.AlphaInAnimationAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.adapter.DefaultWallpaperAdapter;
import com.drarivo.suite.lockscreen.model.CategoryModel;
import com.drarivo.suite.lockscreen.restful.CancelableCallback;
import com.drarivo.suite.lockscreen.view.wallpaper.WallpaperCallbacks;

import org.json.JSONObject;

public class SettingsWallpaperCategoryFragment extends WallpaperBaseFragment {
    protected boolean isReady;
    PullToRefreshListView refreshListView;
    private ListView listView;
    private ImageLoader imageLoader;
    DefaultWallpaperAdapter adapter;
    /**
     * Page that pull-up and end-of-list scrolling pass to loadImages; this class itself never
     * assigns it.
     */
    int currentPage;
    /**
     * Set true when a request starts; the pull and scroll listeners start no request while it is
     * set.
     */
    boolean isLoading;
    TextView emptyText;
    View progressView;
    /**
     * Starts true; InfiniteScrollListener loads more only while it is set, whereas pull-up does
     * not check it.
     */
    boolean canLoadMore;
    /**
     * Bound to the looper of the thread that creates the fragment; every UI task in these classes
     * is posted through it.
     */
    Handler handler = new Handler();
    private CategoryModel categoryModel;

    // lets the listener classes of this package start a load
    static void loadImages(SettingsWallpaperCategoryFragment fragment, boolean showEmptyView, int page, int pageSize) {
        fragment.loadImages(showEmptyView, page, pageSize);
    }

    /**
     * Stores the category under "category_model", so it survives fragment re-creation; initData
     * reads it back with the same key.
     */
    public static SettingsWallpaperCategoryFragment newInstance(CategoryModel categoryModel) {
        SettingsWallpaperCategoryFragment fragment = new SettingsWallpaperCategoryFragment();
        Bundle args = new Bundle();
        args.putSerializable("category_model", categoryModel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
        // selectionListener is already non-null here because field initializers run in the
        // constructor, before initData.
        super.initData();
        imageLoader = ImageLoader.getInstance();
        adapter = new DefaultWallpaperAdapter(getActivity(), imageLoader, selectionListener);
        isLoading = false;
        canLoadMore = true;
        isReady = false;
        // Requires arguments from newInstance; without them getArguments() returns null.
        categoryModel = (CategoryModel) getArguments().getSerializable("category_model");
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Status bar colouring exists only from API 21, so older versions keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.setting_wallpaper_status_bar_color));
        }

        final View root = inflater.inflate(R.layout.settings_wallpaper_category_fragment, container);
        setTitle(categoryModel.getCategoryName());
        setIcon(R.drawable.titleicon_wallpaper);
        setTitleColor(getResources().getColor(R.color.white));
        setHeaderBackgroundColor(getResources().getColor(R.color.settings_wallpaper_toolbar_color));
        refreshListView = (PullToRefreshListView) root.findViewById(R.id.list_view);
        // Starts with both pull directions; the callback's EnablePullFromStartTask and
        // EnableBothModeTask can switch this later.
        refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        listView = refreshListView.getRefreshableView();
        emptyText = (TextView) root.findViewById(R.id.wallpaper_fragment_empty_text);
        emptyText.setVisibility(View.GONE);
        progressView = root.findViewById(R.id.wallpaper_fragment_proBar_box);
        progressView.setVisibility(View.GONE);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Rows fade in through the alpha wrapper, which is given the list before it becomes the
        // list's adapter.
        final AnimationAdapter animAdapter = new AlphaInAnimationAdapter(adapter);
        animAdapter.setAbsListView(listView);
        listView.setAdapter(animAdapter);
        return root;
    }

    @Override
    protected void onContentViewCreated(View contentView) {
        // The title and the icon both close the activity.
        titleView.setOnClickListener(new CloseClickListener(this));
        iconView.setOnClickListener(new BackClickListener(this));
        adapter.setOnWallpaperClickListener(new WallpaperItemSelectListener(this));
        adapter.setOnWallpaperActionListener(new WallpaperSetListener(this));
        emptyText.setOnClickListener(new RetryClickListener(this));
        progressView.setOnClickListener(new NoOpClickListener(this));
        refreshListView.setOnRefreshListener(new PullRefreshListener(this));
        // Image loading keeps running during scroll and fling (both flags false), and scroll
        // events are forwarded to InfiniteScrollListener.
        final PauseOnScrollListener listener = new PauseOnScrollListener(imageLoader, false, false, new InfiniteScrollListener(this));
        refreshListView.setOnScrollListener(listener);
        // First load: page 1 with 30 items, showing the progress view and later the empty or error
        // text.
        loadImages(true, 1, 30);
    }

    /**
     * Only the most recent request's callback is kept, and onDestroy cancels that one.
     */
    private CancelableCallback<JSONObject> queryCallback;

    private void loadImages(boolean showEmptyView, final int page, int pageSize) {
        if (showEmptyView) {
            // Posted rather than set directly, so the progress view appears on the handler's next
            // turn.
            handler.post(new ShowProgressTask(this));
        }
        isLoading = true;
        // The callback keeps page and showEmptyView, so its result tasks know whether to replace
        // or append and whether to touch the progress and empty views.
        queryCallback = new CategoryImagesCallback(this, page, showEmptyView);
        api.queryImagesByCategory(1, categoryModel.getCategoryId(), page, pageSize, queryCallback);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null until the first load starts; otherwise the pending request's callback is cancelled
        // with the fragment.
        if (queryCallback != null)
            queryCallback.cancel();
    }

    /**
     * Created with the other field initializers, before initData passes it to the adapter.
     */
    private WallpaperCallbacks.NameProvider selectionListener = new SelectedWallpaperProvider(this);
}
