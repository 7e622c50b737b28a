/*
 * Base for fragments that show wallpapers in a pull-to-refresh list. onInit prepares the REST
 * request client and the shared image loader. createView inflates the layout, adds a hidden
 * footer, hides the empty text and the progress box, runs the onInitView hook and then wraps the
 * subclass's adapter in a fade-in animation adapter. The fields are protected so subclasses can
 * drive loading through the executor, the handler and the views.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nhaarman.listviewanimations.appearance.simple.AlphaInAnimationAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.adapter.WallpaperBaseAdapter;
import com.drarivo.suite.lockscreen.restful.RestAdapterFactory;
import com.drarivo.suite.lockscreen.restful.RestfulRequest;
import com.drarivo.ui.fragment.BaseFragment;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public abstract class BaseWallpaperListFragment2 extends BaseFragment {

    /**
     * Single worker thread: background jobs submitted here run one at a time, in the order they
     * were submitted.
     */
    protected Executor executor = Executors.newSingleThreadExecutor();
    /**
     * Bound to the looper of the thread that builds the fragment, so posted work runs on that
     * thread.
     */
    protected Handler handler = new Handler();
    protected RestfulRequest restfulRequest;
    protected WallpaperBaseAdapter adapter;
    protected ImageLoader imageLoader;
    protected ListView contentListView;
    protected PullToRefreshListView listView;
    protected TextView emptyText;
    protected View footerBox;
    protected View progressBox;
    protected boolean loading = false;
    protected boolean hasMore = true;
    protected boolean refreshing = false;

    @Override
    protected void onInit() {
        restfulRequest = RestAdapterFactory.createRestAdapter(getHostContext()).create(RestfulRequest.class);
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent) {
        View layout = inflater.inflate(getLayoutId(), null);
        listView = (PullToRefreshListView) layout.findViewById(R.id.list_view);
        // BOTH enables the pull gesture at the top and at the bottom of the list.
        listView.setMode(PullToRefreshBase.Mode.BOTH);

        contentListView = listView.getRefreshableView();
        View listFooter = inflater.inflate(R.layout.wallpaper_fragment_footer, null);
        footerBox = listFooter.findViewById(R.id.wallpaper_fragment_footer_box);
        footerBox.setVisibility(View.GONE);
        // The footer is added before setAdapter below, because older Android versions refuse
        // footers added after an adapter is set.
        contentListView.addFooterView(listFooter);

        emptyText = (TextView) layout.findViewById(R.id.wallpaper_fragment_empty_text);
        emptyText.setVisibility(View.GONE);
        progressBox = layout.findViewById(R.id.wallpaper_fragment_proBar_box);
        progressBox.setVisibility(View.GONE);
        // Subclasses set up extra views here, and adapter must be assigned by the end of this call
        // because the next lines wrap it.
        onInitView();
        contentListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        AlphaInAnimationAdapter alphaInAnimationAdapter = new AlphaInAnimationAdapter(adapter);
        alphaInAnimationAdapter.setAbsListView(contentListView);
        contentListView.setAdapter(alphaInAnimationAdapter);
        return layout;
    }


    protected int getLayoutId() {
        return R.layout.wallpaper_fragment;
    }

    protected void onInitView() {

    }

    @Override
    protected void bindListeners(View view) {
        progressBox.setOnClickListener(new ListFooterClickListener(this));
    }

}
