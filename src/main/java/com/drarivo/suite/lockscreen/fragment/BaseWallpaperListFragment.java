/*
 * Base for the wallpaper list screens. It holds the list views, adapter, REST client and paging
 * flags that the page callbacks and the refresh and scroll listeners in this package read and
 * write. createView builds a pull-to-refresh list with a hidden footer, a fail/empty overlay and a
 * fading adapter wrapper, and calls getLayoutId and setupHeader as subclass hooks. Background work
 * runs on executor, and view updates come back through handler.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nhaarman.listviewanimations.appearance.AnimationAdapter;
import com.nhaarman.listviewanimations.appearance.simple.AlphaInAnimationAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.adapter.WallpaperBaseAdapter;
import com.drarivo.suite.lockscreen.restful.RestAdapterFactory;
import com.drarivo.suite.lockscreen.restful.RestfulRequest;
import com.drarivo.ui.fragment.BaseFragment;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public abstract class BaseWallpaperListFragment extends BaseFragment {
    protected PullToRefreshListView refreshView;
    protected ListView listView;
    protected View footerBox;
    protected FrameLayout failBox;
    protected TextView emptyText;
    protected View progressBox;
    protected WallpaperBaseAdapter adapter;
    protected RestfulRequest request;
    protected ImageLoader imageLoader;
    /**
     * Cached pool: threads are created as tasks need them, and idle ones are reused.
     */
    protected Executor executor = Executors.newCachedThreadPool();
    /**
     * Created with no Looper argument, so it posts to the looper of the thread that constructs the
     * fragment.
     */
    protected Handler handler = new Handler();
    /**
     * loading guards against overlapping requests; hasMore starts true, so the first near-end
     * scroll may load.
     */
    protected boolean loading = false;
    protected boolean hasMore = true;
    protected boolean pendingReload = false;
    /**
     * Pixels added above the fail overlay; subclasses also use it for the header height.
     */
    protected int topMargin;
    protected int pagerPosition;

    @Override
    protected void onInit() {
        this.request = RestAdapterFactory.createRestAdapter(getHostContext()).create(RestfulRequest.class);
        imageLoader = ImageLoader.getInstance();
    }



    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(getLayoutId(), null);
        refreshView = (PullToRefreshListView) view.findViewById(R.id.list_view);
        // BOTH enables pulls from either end; setupHeader, called later in this method, may narrow
        // it.
        refreshView.setMode(PullToRefreshBase.Mode.BOTH);
        listView = refreshView.getRefreshableView();

        View footer = inflater.inflate(R.layout.wallpaper_fragment_footer, null);
        footerBox = footer.findViewById(R.id.wallpaper_fragment_footer_box);
        footerBox.setVisibility(View.GONE);
        // The footer and any header rows are added before setAdapter below, which older Android
        // ListView versions require.
        listView.addFooterView(footer);

        failBox = (FrameLayout) view.findViewById(R.id.settings_wallpaper_fragment_fail_box);

        View v = inflater.inflate(R.layout.settings_wallpaper_fragment_fail, null);
        emptyText = (TextView)v.findViewById(R.id.wallpaper_fragment_empty_text);
        emptyText.setVisibility(View.GONE);

        progressBox = v.findViewById(R.id.wallpaper_fragment_proBar_box);
        progressBox.setVisibility(View.GONE);
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(-1, -2);

        // Width is MATCH_PARENT and height WRAP_CONTENT. The top margin is topMargin plus 70 dp in
        // pixels, e.g. 100 + 70 × 2.0 density = 240, truncated to int.
        flp.topMargin = (int) (this.topMargin + TypedValue.applyDimension(1, 70, this.getHostContext().getResources().getDisplayMetrics()));
        failBox.addView(v, flp);

        setupHeader();

        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // adapter must be created before this, as subclasses do in onInit.
        AnimationAdapter animAdapter = new AlphaInAnimationAdapter(adapter);
        // The wrapper needs the list it animates before it becomes that list's adapter.
        animAdapter.setAbsListView(listView);
        listView.setAdapter(animAdapter);
        return view;
    }

    protected int getLayoutId(){
        return R.layout.wallpaper_fragment;
    }

    protected void setupHeader(){

    }

    @Override
    protected void bindListeners(View view) {
        progressBox.setOnClickListener(new NoOpClickListener2(this));
    }

}
