/*
 * Shows wallpaper categories in a list with pulling disabled, below a blank spacer of topMargin
 * pixels, with progress and message views inflated into a separate failure box. bindListeners
 * loads cached categories on the executor; if any exist they are shown and a silent refetch
 * follows 300 ms later, otherwise a fetch with progress starts. CategoryResponseHandler and the
 * tasks it posts parse, save and display the results, changing views only through the handler.
 * ListScrollListener2 keeps its scroll direction state in package-private fields here.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.adapter.CategoryAdapter;
import com.drarivo.suite.lockscreen.greendao.CategoryEntity2;
import com.drarivo.suite.lockscreen.restful.RestAdapterFactory;
import com.drarivo.suite.lockscreen.restful.RestfulRequest;
import com.drarivo.ui.fragment.BaseFragment;
import com.drarivo.ui.view.ZMScrollView;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Wallpaper categories.
 */
public class WallpaperCategoryFragment extends BaseFragment {

    protected PullToRefreshListView refreshListView;
    protected ListView listView;

    protected View progressBox;
    protected TextView emptyTextView;

    /**
     * Created in onInit; loadCategories needs it, so onInit must run before any load.
     */
    protected RestfulRequest requestService;

    protected ImageLoader imageLoader;
    private CategoryAdapter categoryAdapter;

    /**
     * One pool per fragment instance; it runs the cache load, and CategoryResponseHandler queues
     * saves on it.
     */
    protected Executor executor = Executors.newCachedThreadPool();

    /**
     * Bound to the looper of the thread that constructs the fragment; tasks that touch views are
     * posted here from background threads.
     */
    protected Handler handler = new Handler();

    public static WallpaperCategoryFragment newInstance(Bundle bundle) {
        WallpaperCategoryFragment fragment = new WallpaperCategoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    View headerView;
    SettingsWallpaperEveryDayFragment.HeaderListener scrollListener;

    /**
     * Spacer header height in pixels; the failure box is offset by it as well.
     */
    private int topMargin;
    int pagerPosition;

    /**
     * Direction tracking state updated by ListScrollListener2; it starts at DOWN with both ints at
     * 0.
     */
    ZMScrollView.ScrollViewListener scrollDirection = ZMScrollView.ScrollViewListener.DOWN;

    int lastVisibleItem;
    int lastChildTop;

    void loadCategories(final boolean showProgress) {
        if (showProgress) {
            // Posted rather than set directly because LoadCachedCategoriesTask calls this from an
            // executor thread.
            handler.post(new ShowProgressTask2(this));
        }
        requestService.queryCategorys(new CategoryListCallback(this, showProgress));

    }

    private void loadLocalCategories() {
        executor.execute(new LoadCachedCategoriesTask(this));
    }

    void showCategories(List<CategoryEntity2> categories) {
        // A null list is ignored; an empty one is still passed to the adapter.
        if (null != categories) {
            categoryAdapter.setCategories(categories);
        }
    }

    public void setScrollListener(SettingsWallpaperEveryDayFragment.HeaderListener listener) {
        scrollListener = listener;
    }

    public void scrollToHeaderSmooth() {
        if (null != listView) {
            // Header count is the index of the first category row, 1 when the spacer is the only
            // header.
            listView.smoothScrollToPosition(listView.getHeaderViewsCount());
        }
    }

    public void scrollToPosition(int currentViewTop) {
        if (null != listView) {
            // Keeps the first category row currentViewTop pixels below the list top.
            listView.setSelectionFromTop(listView.getHeaderViewsCount(), currentViewTop);
        }
    }

    public void scrollToTop() {
        if (null != listView) {
            int first = listView.getFirstVisiblePosition();
            if (first != 0) {
                listView.setSelection(0);
            }
        }
    }

    public void scrollToHeader() {
        if (null != listView) {
            int first = listView.getFirstVisiblePosition();
            int header = listView.getHeaderViewsCount();
            // Lands on the first category row, with the spacer scrolled off.
            if (first != header) {
                listView.setSelection(header);
            }
        }
    }

    @Override
    protected void onInit() {
        requestService = RestAdapterFactory.createRestAdapter(getHostContext()).create(RestfulRequest.class);
        imageLoader = ImageLoader.getInstance();
        categoryAdapter = new CategoryAdapter(getHostContext(), imageLoader);

        // getInt returns 0 for a missing key, giving a zero-height spacer; createView sizes the
        // spacer and failure box with this value.
        topMargin = getArguments().getInt("TopMargin");
        pagerPosition = getArguments().getInt("pager_position");
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.settings_wallpaper_fragment_list, null);
        refreshListView = (PullToRefreshListView) rootView.findViewById(R.id.list_view);
        // This list has no pull-to-refresh; reloads come from loadCategories.
        refreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        listView = refreshListView.getRefreshableView();
        FrameLayout failDataLayout = (FrameLayout) rootView.findViewById(R.id.settings_wallpaper_fragment_fail_box);
        View failDataview = inflater.inflate(R.layout.settings_wallpaper_fragment_fail, null);
        emptyTextView = (TextView) failDataview.findViewById(R.id.wallpaper_fragment_empty_text);
        emptyTextView.setVisibility(View.GONE);
        progressBox = failDataview.findViewById(R.id.wallpaper_fragment_proBar_box);
        progressBox.setVisibility(View.GONE);
        FrameLayout.LayoutParams failDataLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // 70 dp in pixels, truncated by the cast below; e.g. at density 3 it is 210 px, so with
        // topMargin 200 the failure box starts 410 px down.
        float pt70 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70, getHostContext().getResources().getDisplayMetrics());
        failDataLp.topMargin = (int) (topMargin + pt70);
        failDataLayout.addView(failDataview, failDataLp);

        headerView = new FrameLayout(getHostContext());
        headerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, topMargin));

        // The header is added before setAdapter because older platform versions reject
        // addHeaderView once an adapter is set.
        listView.addHeaderView(headerView);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        listView.setAdapter(categoryAdapter);
        return rootView;
    }

    @Override
    protected void bindListeners(View rootView) {
        categoryAdapter.setOnCategoryClickListener(new CategoryItemClickHandler(this));

        emptyTextView.setOnClickListener(new EmptyRetryClickListener(this));

        refreshListView.setOnScrollListener(new ListScrollListener2(this));

        progressBox.setOnClickListener(new PlaceholderClickListener(this));

        // Started last so click and scroll listeners are attached before cached data can appear.
        loadLocalCategories();
    }
}
