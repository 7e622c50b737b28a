/*
 * Shows wallpaper categories in two side-by-side columns, filled first from a cached load and then
 * from a server request. createView finds the views and queues the cached load on a single serial
 * executor. loadCategories queries the server through CategoryRefreshCallback, and can post a
 * progress step first. showCategories rebuilds both columns from a list and pads them with a
 * footer strip when they outgrow the screen. The executor and the main-looper handler are created
 * in onInit, and createView needs them already set.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.greendao.CategoryEntity2;
import com.drarivo.suite.lockscreen.model.CategoryModel2;
import com.drarivo.suite.lockscreen.restful.ApiErrorHandle;
import com.drarivo.suite.lockscreen.restful.RestAdapterFactory;
import com.drarivo.suite.lockscreen.restful.RestfulRequest;
import com.drarivo.suite.lockscreen.view.controller.WallpaperRootController;
import com.drarivo.suite.lockscreen.view.wallpaper.WallpaperCallbacks;
import com.drarivo.suite.lockscreen.view.wallpaper.WallpaperCategoryItemView;
import com.garvinex.suite.utils.device.DisplayUtils;
import com.drarivo.ui.fragment.BaseFragment;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class WallpaperCategoryFragment2 extends BaseFragment {

    public static WallpaperCategoryFragment2 newInstance() {
        return new WallpaperCategoryFragment2();
    }

    protected String categoryKey;
    private RestfulRequest restfulRequest;
    Executor executor;
    /**
     * Bound to the main looper, so runnables posted from the executor or from network callbacks
     * run on the UI thread.
     */
    Handler handler;
    private LinearLayout firstColumn;
    private LinearLayout secondColumn;
    ProgressBar progressBar;
    TextView emptyText;
    WallpaperCallbacks.CallbackDispatcher listener;

    @Override
    protected void onInit() {
        restfulRequest = RestAdapterFactory.createRestAdapter(getHostContext()).create(RestfulRequest.class);
        // At most one worker runs tasks in order, and it ends once the queue is empty.
        executor = new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
        handler = new Handler(Looper.getMainLooper());
    }

    WallpaperRootController.DoneCallback controller;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent) {
        // Inflated without a parent, so the root element's layout params from the XML are not
        // applied here.
        View layout = inflater.inflate(R.layout.wallpaper_category_view_controller, null);
        ScrollView scrollView = (ScrollView) layout.findViewById(R.id.wallpaper_category_scroll_view);
        emptyText = (TextView) layout.findViewById(R.id.wallpaper_category_empty_text);
        // The empty text and the progress bar both start hidden.
        emptyText.setVisibility(View.GONE);
        progressBar = (ProgressBar) layout.findViewById(R.id.wallpaper_category_proBar);
        progressBar.setVisibility(View.GONE);
        firstColumn = (LinearLayout) layout.findViewById(R.id.wallpaper_category_first_box);
        secondColumn = (LinearLayout) layout.findViewById(R.id.wallpaper_category_second_box);
        // Queued only after the columns are found. It runs on the executor built in onInit.
        loadCachedCategories();
        return layout;
    }

    @Override
    protected void bindListeners(View view) {
        emptyText.setOnClickListener(new EmptyTextClickListener(this));
    }

    /**
     * With refresh, the progress step is posted to the main handler before the request is sent.
     * The same flag is also handed to CategoryRefreshCallback.
     */
    void loadCategories(final boolean refresh) {
        if(refresh)
            handler.post(new ShowProgressRunnable2(this));
        restfulRequest.queryCategorys(new CategoryRefreshCallback(this, refresh));
    }

    private void loadCachedCategories() {
        executor.execute(new CategoryLoadRunnable(this));
    }

    void showCategories(List<CategoryEntity2> entities) {

        // A null list leaves the current columns untouched. An empty list clears them, adds no
        // items and, with zero rows, no footer.
        if (entities != null) {
            // Both columns are cleared first so that repeated calls do not stack items.
            firstColumn.removeAllViews();
            secondColumn.removeAllViews();
            LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            View bottomView = LayoutInflater.from(getHostContext()).inflate(R.layout.wallpaper_category_contribute_view, null);
            final RelativeLayout bottomBox = (RelativeLayout) bottomView.findViewById(R.id.grid_category_contribute_box);
            TextView bottomText = (TextView) bottomView.findViewById(R.id.grid_category_contribute_text);

            bottomBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            bottomText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomBox.performClick();
                }
            });

            // Categories alternate between the two columns.
            int size = entities.size();
            for (int i = 0; i < size; i++) {
                // categoryKey is passed through unchanged. The item reports its own image height,
                // which becomes its row height.
                WallpaperCategoryItemView item = new WallpaperCategoryItemView(getHostContext(), categoryKey, entities.get(i));
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, item.getImgH());
                item.setOnCategoryItemListener(new CategoryItemClickListener(this));

                // Even indexes go to the first column and odd indexes to the second, so five
                // categories give three items in the first column and two in the second.
                if (i % 2 == 0) {
                    firstColumn.addView(item, param);
                } else {
                    secondColumn.addView(item, param);
                }
            }
            // When the columns are taller than the screen, pad both with a footer strip.
            if ((int)Math.ceil(entities.size() / 2.0) * getItemHeight() > DisplayUtils.getScreenHeight(getHostContext())
                    - getHostContext().getResources().getDimensionPixelSize(R.dimen.wallpaper_header_tab_height)) {
                // Each column gets its own footer view, since a view can have only one parent;
                // both footers share one LayoutParams object.
                TextView noSupportText = new TextView(getHostContext());
                TextView noSupportText2 = new TextView(getHostContext());
                noSupportText.setBackgroundResource(R.color.wallpaper_footer_bg_color);
                noSupportText2.setBackgroundResource(R.color.wallpaper_footer_bg_color);
                LinearLayout.LayoutParams lineParam = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        getHostContext().getResources().getDimensionPixelSize(R.dimen.wallpaper_footer_bg_height));
                noSupportText.setLayoutParams(lineParam);
                noSupportText2.setLayoutParams(lineParam);
                firstColumn.addView(noSupportText);
                secondColumn.addView(noSupportText2);
            }
        }
    }

    private int getItemHeight() {
        // Half the screen width scaled by 8/9. The halving is integer division, so a width of 1080
        // gives 540 × 8 / 9 = 480, and 1081 also gives 480.
        return (int) (DisplayUtils.getScreenWidth(getHostContext()) / 2 * 8.0f / 9.0f);
    }

    public void setListener(WallpaperCallbacks.CallbackDispatcher listener) {
        this.listener = listener;
    }
}
