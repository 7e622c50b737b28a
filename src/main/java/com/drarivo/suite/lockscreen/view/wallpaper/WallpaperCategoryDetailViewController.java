/*
 * Shows one wallpaper category as a pull-to-refresh list inside a swipeable panel and fetches its
 * images page by page from the REST service. setCategory resets the paging state, titles the
 * header and posts the initial work 400 ms later on handler5; loadPage flags loading, keeps a
 * CategoryPageCallback as pendingCallback and calls queryImagesByCategory. Swiping the panel fades
 * emptyView, and a swipe of a full leftWidth hides the panel, empties the list, cancels the
 * pending request and calls the closed listener. initData wires listeners onto views that
 * initListeners inflates, so it must run after it.
 */
package com.drarivo.suite.lockscreen.view.wallpaper;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nhaarman.listviewanimations.appearance.simple.AlphaInAnimationAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.adapter.HotContributeWallpaperAdapter2;
import com.drarivo.suite.lockscreen.greendao.CategoryEntity2;
import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.restful.CancelableCallback;
import com.drarivo.suite.lockscreen.restful.RestAdapterFactory;
import com.drarivo.suite.lockscreen.restful.RestfulRequest;
import com.drarivo.suite.lockscreen.view.controller.WallpaperRootController;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONObject;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class WallpaperCategoryDetailViewController extends WallpaperCategoryPanelView implements BaseSwipePanelView.OnMyScrollListener{

    private Executor executor = Executors.newSingleThreadExecutor();

    private View contentView;
    private View backBox;
    TextView emptyText;
    TextView backText;
    View progressBox;
    PullToRefreshListView refreshListView;

    private ListView listView;

    /**
     * A Handler made with no Looper argument posts to the thread that constructs this view,
     * normally the UI thread, so posted runnables may touch views.
     */
    Handler handler5 = new Handler();

    /**下一页的序号 */
    int page;
    // Wallpapers asked for per page; the root controller sets it.
    int pageSize = 30;

    /**
     * Created in initViews; setOnDownloadingListener dereferences it, so calling that setter
     * before initViews throws a NullPointerException.
     */
    HotContributeWallpaperAdapter2 imageAdapter;
    WallpaperCallbacks.CallbackDispatcher  pageItemClickListener;
    WallpaperRootController.WallpaperSelectListener imageUpListener;

    private ImageLoader imageLoader;

    /**
     * True only when the last onScrolled distance was exactly 0.
     */
    private boolean atTop;
    private OnClosedListener closedListener;

    //服务端是否有更多的页可能需要抓取
    boolean hasNext;
    //是否正在读取
    boolean loading;

    private CategoryEntity2 category;

    protected boolean changed;

    private RestfulRequest requestService;
    /**
     * Callback of the latest request; replaced on each loadPage and cancelled when the panel is
     * swiped closed.
     */
    private CancelableCallback<JSONObject> pendingCallback;

    public WallpaperCategoryDetailViewController(Context context) {
        super(context);
    }
    public WallpaperCategoryDetailViewController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public WallpaperCategoryDetailViewController(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 注册用于下载的壁纸点击事件监听器
     */
    public void setOnDownloadingListener(WallpaperCallbacks.NameProvider listener) {
        this.imageAdapter.setListener(listener);
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setSelection(int position) {
        if (listView != null) {
            listView.setSelection(position);
        }
    }

    /**
     * Returns 0 while the list view has not been inflated yet.
     */
    public int getCategorySelection() {
        if (listView != null) {
            return listView.getFirstVisiblePosition();
        }
        return 0;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Request service used by loadPage; it has to exist before the first page is requested.
        requestService = RestAdapterFactory.createRestAdapter(getContext()).create(RestfulRequest.class);
        imageLoader = ImageLoader.getInstance();

        imageAdapter = new HotContributeWallpaperAdapter2(getContext(), imageLoader, null);
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        // Inflating with this panel as the root attaches the layout to the panel and returns the
        // panel itself, so contentView is this view.
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.wallpaper_category_detail_view_controller, this);
        backText = (TextView) contentView.findViewById(R.id.wallpaper_category_detail_view_controller_back_text);
        backBox  = contentView.findViewById(R.id.wallpaper_category_detail_view_controller_back_box);
        setOnMyScrollListener(this);

        refreshListView = (PullToRefreshListView) contentView.findViewById(R.id.list_view);
        // BOTH allows a pull at the top and at the bottom of the list; setCategory sets it again
        // for each new category.
        refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        listView =  refreshListView.getRefreshableView();

        emptyText = (TextView) contentView.findViewById(R.id.wallpaper_fragment_empty_text);
        emptyText.setVisibility(View.GONE);

        progressBox = contentView.findViewById(R.id.wallpaper_fragment_proBar_box);
        progressBox.setVisibility(View.GONE);

        // The fade-in wrapper is given the list view so it can tell which rows are already on
        // screen.
        listView.setOverScrollMode(ListView.OVER_SCROLL_NEVER);
        AlphaInAnimationAdapter alphaSlideAdapter = new AlphaInAnimationAdapter(imageAdapter);
        alphaSlideAdapter.setAbsListView(listView);
        listView.setAdapter(alphaSlideAdapter);
    }

    @Override
    protected void initData() {
        imageAdapter.setOnWallpaperClickListener(new WallpaperItemClickListener(this));

        imageAdapter.setOnWallpaperSelectListener(new WallpaperSelectListener(this));
        backText.setOnClickListener(new RefreshClickListener2(this));
        backBox.setOnClickListener(new ProxyClickListener(this));

        emptyText.setOnClickListener(new RetryLoadClickListener(this));
        progressBox.setOnClickListener(new NoopClickListener(this));

        refreshListView.setOnRefreshListener(new PullToRefreshListener(this));

        // Both pause flags are false, so image loading keeps running during scroll and fling while
        // scroll events are still passed on to EndlessScrollListener.
        PauseOnScrollListener pauseOnScrollListener = new PauseOnScrollListener(imageLoader, false, false, new EndlessScrollListener(this));
        refreshListView.setOnScrollListener(pauseOnScrollListener);
    }

    public void setCategory(CategoryEntity2 category) {
        // A null category is ignored and the previous paging state and title stay as they were.
        if (category != null) {
            page = 1;
            loading = false;
            hasNext = true;
            changed = false;
            this.category = category;
            backText.setText(category.getCategoryName());
            refreshListView.setMode(PullToRefreshBase.Mode.BOTH);

            // The initial work runs 400 ms later on handler5 instead of inside this call.
            handler5.postDelayed(new InitialLoadRunnable(this), 400);

        }
    }

    public void reset() {
        // Passing null to the adapter empties the list, and hideEmptyState then hides the progress
        // and empty views and ends any refresh animation.
        imageAdapter.setWallpapers(null);
        hideEmptyState();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch reaching this panel first asks the content container not to intercept, so
        // the panel's own scrolling keeps the gesture.
        requestDisallowIntercept(true);
        return super.dispatchTouchEvent(ev);
    }

    private void requestDisallowIntercept(boolean disallowIntercept) {
        // The container id is looked up by name on every touch; when the root has no such view,
        // nothing is changed.
        int contentResid = getResources().getIdentifier("wallpaper_content_view_controller", "id", getContext().getPackageName());
        ViewGroup viewGroup = (ViewGroup) getRootView().findViewById(contentResid);

        if (viewGroup != null) {
            viewGroup.requestDisallowInterceptTouchEvent(disallowIntercept);
        }
    }

    @Override
    protected float getOvershoot() {
        return -1;
    }

    @Override
    public void onEdgeChanged(boolean isFinished) {
    }

    @Override
    public void onScrolled(int distance) {
        // Scroll progress as a fraction: distance -150 with leftWidth 300 gives 0.5, so
        // the overlay alpha becomes 0.5.
        float v = Math.abs(distance * 1.0f / leftWidth);
        //distance as a percent
        if (emptyView != null) {
            emptyView.setAlpha(1.0f - v);
        }
        // A swipe of at least a full leftWidth, either direction, makes the panel fully
        // transparent and gone; the cleanup for this case follows below.
        if (Math.abs(distance) >= leftWidth) {
            setAlpha(0.0f);
            setVisibility(View.GONE);
        }

        // Math.abs(distance) <= 0 holds only for a distance of exactly 0.
        if (Math.abs(distance) <= 0) {
            atTop = true;
        } else {
            atTop = false;
        }

        if (Math.abs(distance) >= leftWidth) {
            // Closing empties the list, cancels any request still in flight so it cannot fill the
            // emptied panel, and only then notifies the closed listener.
            reset();

            if (pendingCallback != null) {
                pendingCallback.cancel();
            }

            if (closedListener != null) {
                closedListener.onClosed();
            }
        }
    }

    public void setOnClosedListener(OnClosedListener closedListener) {
        this.closedListener = closedListener;
    }

    public boolean isAtTop() {
        return atTop;
    }

    /**
     * The page parameter shadows the field, and the request uses the value passed in; for page 3
     * with pageSize 30 it asks for page 3 of 30 items, and the first query argument is fixed at 1.
     */
    void loadPage(final boolean isNextPage, final int page, int pageSize) {
        if (isNextPage) {
            handler5.post(new ShowLoadingRunnable(this));
        }
        // loading is set before the request is issued, so it is already true while the call is
        // under way.
        loading = true;
        pendingCallback = new CategoryPageCallback(this, isNextPage, page);
        requestService.queryImagesByCategory(1, category.getCategoryId(), page, pageSize, pendingCallback);
    }

    public void setOnPageItemClickListener(WallpaperCallbacks.CallbackDispatcher  pageItemClickListener) {
        this.pageItemClickListener = pageItemClickListener;
    }

    public void setOnImageUpListener(WallpaperRootController.WallpaperSelectListener imageUpListener) {
        this.imageUpListener = imageUpListener;
    }

    /**
     * Clears both the progress and the empty-state views and ends the pull-to-refresh animation;
     * reset relies on this.
     */
    final void hideEmptyState() {
        progressBox.setVisibility(View.GONE);
        emptyText.setVisibility(View.GONE);
        refreshListView.onRefreshComplete();
    }

    public static interface OnClosedListener {
        public void onClosed();
    }
}
