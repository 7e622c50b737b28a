/*
 * Shows a swipeable, pull-to-refresh list of wallpapers fetched from a server query on the lock
 * screen, and routes actions taken from it. The views, REST client and list are built lazily on
 * the first show, and each query result is applied to the list and adapter on the handler thread.
 * Launching an intent, or a power-key long press, goes through the unlock prompt when a password
 * is required. The swiping flag tells the swipe listener that a dismissal belongs to that prompt
 * rather than to the user closing the screen. The static accessors let the package's listener
 * classes reach private steps.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.LockScreenController.ObserveType;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.adapter.LockerWallpaperAdapter;
import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.restful.RestAdapterFactory;
import com.drarivo.suite.lockscreen.restful.RestfulRequest;
import com.drarivo.suite.lockscreen.utils.ImageCache;
import com.drarivo.suite.lockscreen.utils.LockPolicyUtils;
import com.drarivo.suite.lockscreen.utils.LockerSettings;
import com.drarivo.suite.lockscreen.utils.ToastUtils;
import com.drarivo.suite.lockscreen.utils.WallpaperDownloader;
import com.drarivo.suite.lockscreen.view.custom.ObserverRegistry;
import com.drarivo.suite.lockscreen.view.custom.SwipeView;
import com.garvinex.suite.utils.network.NetworkChecker;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Executor;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

@Deprecated
public class WallpaperViewController extends BaseViewController implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * The header and background have their alpha driven by swipe progress and restored to full by
     * restoreAlpha.
     */
    View header;

    View backgroundView;

    SwipeView swipeView;

    private View backView;

    private Button settingsButton;

    private ViewGroup contentBox;

    Button moreButton;

    SwipeRefreshLayout refreshLayout;

    /**
     * Unlock prompt, created lazily by showLockScreen and reused with new callbacks; hide() closes
     * it together with this view.
     */
    LockScreenController slideHelper;

    View contentView;

    /**
     * Wallpapers shown so far, kept across queries; only a fresh result clears the list.
     */
    List<Wallpaper> wallpapers;

    private RestfulRequest restfulRequest;

    LockerWallpaperAdapter adapter;

    /**
     * True from showLockScreen until the prompt is dismissed or the swipe view's dismissal
     * consumes it.
     */
    boolean swiping;

    /**
     * Shared background pool for wallpaper queries, cached image loads and description fetches.
     */
    private Executor executor = AsyncTask.THREAD_POOL_EXECUTOR;

    // Accessors for the listener classes of this package.
    static void loadImages(WallpaperViewController controller, long picTimeStamp, boolean fresh) {
        controller.queryEverydayImages(picTimeStamp, fresh);
    }

    static void startIntent(WallpaperViewController controller, Intent intent) {
        controller.launchIntent(intent);
    }

    static void requestUnlock(WallpaperViewController controller, DismissableController.DismissListener callback) {
        controller.showLockScreen(callback);
    }

    static void useWallpaper(WallpaperViewController controller, Wallpaper wallpaper) {
        controller.setWallpaper(wallpaper);
    }

    protected WallpaperViewController() {
        super(null);
    }

    @Override
    public boolean isShowing() {
        // The view counts as showing only while attached; contentView is null before the first
        // show.
        return contentView != null && contentView.getParent() != null;
    }

    @Override
    public void show() {
        // Builds everything on the first call, so contentView is non-null below.
        ensureInitialized();
        // The parent check keeps a second show from adding the view twice; an addView failure is
        // printed and the host is still told about this view.
        if (contentView.getParent() == null) {
            header.setVisibility(View.VISIBLE);
            try {
                getContainer().addView(contentView, getLayoutParams());
            } catch (Throwable e) {
                e.printStackTrace();
            }
            getHost().addView(this);
            // The swipe view is stopped and reset so each show starts unswiped.
            swipeView.stop();
            swipeView.reset();
            contentView.requestFocus();
            if (listener != null) {
                listener.onShown(contentView);
            }
        }
    }

    @Override
    public void hide() {
        // Before the first show there is nothing to hide.
        if (contentView != null) {
            // The spinner stop and the analytics event happen on every hide, even when the view is
            // already detached.
            refreshLayout.post(new StopRefreshRunnable(this));
            MobclickAgent.onEvent(getContext(), "WallpaperExitViaManually");
            if (contentView.getParent() != null) {
                header.setVisibility(View.GONE);
                try {
                    // Removal from the container is posted rather than run now, so host removal
                    // and onHidden run before it.
                    getHandler().post(new RemoveContentViewRunnable(this));
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                getHost().removeView(this);
                // Queued after the removal task, so the handler runs removal first and then the
                // alpha reset.
                getHandler().post(new ResetAlphaRunnable(this));
                if (slideHelper != null && slideHelper.isShowing()) {
                    // An open unlock prompt is closed along with the view.
                    slideHelper.hide();
                }
                if (listener != null) {
                    listener.onHidden(contentView);
                }
            }
        }
    }

    /**
     * Starts the swipe view; does nothing before the views exist.
     */
    final void dismissSwipeView() {
        if (swipeView != null) {
            swipeView.start();
        }
    }

    /**
     * Does nothing while a prompt is already showing, so a second request cannot replace its
     * callback.
     */
    private void showLockScreen(DismissableController.DismissListener callback) {
        if (slideHelper == null || !slideHelper.isShowing()) {
            // Marks the coming swipe dismissal as the prompt's own, so SwipeViewListener.onDismiss
            // clears the flag instead of hiding.
            swiping = true;
            swipeView.start();
            if (slideHelper == null) {
                slideHelper = new LockScreenController(getHost(), callback);
            } else {
                slideHelper.setOptions(callback);
            }
            slideHelper.show();
        }
    }

    private void ensureInitialized() {
        // contentView doubles as the initialized flag. The REST client and list are created first,
        // then the views, then the listeners that use those views, and the first load comes last.
        if (contentView == null) {
            initRestfulRequest();
            initViews();
            bindListeners();
            loadWallpapers(true);
        }
    }

    final void refreshLockerNews() {
        if (adapter != null) {
            adapter.loadLockerNews();
        }
    }

    /**
     * Queues the query on the executor; the flag is true on first init and false from pull
     * refresh.
     */
    private void loadWallpapers(boolean flag) {
        executor.execute(new WallpaperQueryRunnable(this, flag));
    }

    final void restoreAlpha() {
        // Sets both faded views back to full opacity, the same value SwipeViewListener.onProgress
        // gives at progress 0.
        header.setAlpha(1F);
        backgroundView.setAlpha(1F);
    }

    private void initRestfulRequest() {
        // Also starts the list empty; both must exist before any query result is applied.
        restfulRequest = RestAdapterFactory.createRestAdapter(getContext()).create(RestfulRequest.class);
        wallpapers = new LinkedList<Wallpaper>();
    }

    private void initViews() {
        contentView = View.inflate(getContext(), R.layout.wallpapers_view, null);
        refreshLayout = (SwipeRefreshLayout) contentView.findViewById(R.id.locker_wallpaper_swipe_refresh_layout);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        int top = getContext().getResources().getDimensionPixelOffset(R.dimen.wallpaper_padding_top);
        // applyDimension unit 1 is dip, so the spinner moves from 34 dp above to 30 dp below the
        // top padding; with 100 px padding at density 2, start is 100 - 68 = 32 px and end is 100
        // + 60 = 160 px.
        int start = (int) (top - TypedValue.applyDimension(1, 34, getContext().getResources().getDisplayMetrics()));
        int end = (int) (top + TypedValue.applyDimension(1, 30, getContext().getResources().getDisplayMetrics()));
        refreshLayout.setProgressViewOffset(false, start, end);
        backgroundView = contentView.findViewById(R.id.img_bg);
        swipeView = (SwipeView) contentView.findViewById(R.id.swipe_view);
        header = contentView.findViewById(R.id.header);
        backView = contentView.findViewById(R.id.img_back);
        settingsButton = (Button) contentView.findViewById(R.id.long_press_settings);
        moreButton = (Button) contentView.findViewById(R.id.more_wallpapers);
        // Stays hidden until a query returns at least one wallpaper or fails.
        moreButton.setVisibility(View.GONE);
        contentBox = (ViewGroup) contentView.findViewById(R.id.content_box);
        adapter = new LockerWallpaperAdapter(getContext(), contentBox);
        showGuideIfNeeded();
    }

    private void showGuideIfNeeded() {
        // The guide stub is inflated only until the guide is marked done; its content click is
        // handled with the guide root passed along.
        if (!LockerSettings.isWallpaperListPullDownGuideDone()) {
            ((ViewStub) contentView.findViewById(R.id.viewStub_wallpapers_guide_view)).inflate();
            ViewGroup recycleLayout = (ViewGroup) contentView.findViewById(R.id.wallpaper_guide_content_view);
            ViewGroup mainLayout = (ViewGroup) contentView.findViewById(R.id.wallpaper_guide_root_view);
            recycleLayout.setOnClickListener(new GuideDismissClickListener(this, mainLayout));
        }
    }

    private void bindListeners() {
        // Focus in touch mode lets the content view receive key events for its back key listener.
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        contentView.requestFocus();
        contentView.setOnKeyListener(new WallpaperBackKeyListener(this));
        moreButton.setOnClickListener(new WallpaperMoreClickListener(this));
        settingsButton.setOnClickListener(new WallpaperLongPressSettingsListener(this));
        backView.setOnClickListener(new SwipeRefreshClickListener(this));
        swipeView.setSwipeViewListener(new SwipeViewListener(this));
        contentView.setOnTouchListener(new ConsumeTouchListener4(this));
        bindAdapterListener();
    }

    private void launchIntent(Intent intent) {
        // With a password, the unlock prompt holds the intent and launches it 360 ms after
        // proceeding; without one, the host unlocks and the intent starts at once, with any
        // failure printed.
        if (LockPolicyUtils.isPasswordRequired()) {
            showLockScreen(new StartActivityCallback(this, intent));
        } else {
            getHost().unlock();
            if (intent != null) {
                try {
                    getContext().startActivity(intent);
                } catch (Exception ignore) {
                    ignore.printStackTrace();
                }
            }
        }
    }

    @Override
    public boolean onDispatch(ObserverRegistry registry, Bundle extras) {
        if (extras != null) {
            // Only a power-key long click is handled; it is reported as handled even when no
            // password is needed and nothing is shown.
            final ObserveType type = (ObserveType) extras.getSerializable("extra_observe_type");
            if (type != null) {
                switch (type) {
                    case POWER_KEY_LONG_CLICK:
                        if (LockPolicyUtils.isPasswordRequired()) {
                            showLockScreen(new SwipeDismissListener(this));
                        }
                        return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onRefresh() {
        MobclickAgent.onEvent(getContext(), "WallpaperListPullRefresh");
        // Pull-to-refresh passes false, unlike the first load.
        loadWallpapers(false);
    }

    private void bindAdapterListener() {
        adapter.setListener(new WallpaperActionHandler(this));
    }

    private void setWallpaper(Wallpaper wallpaper) {
        // The change notice is sent 500 ms after the cache task is queued, not after that task
        // completes.
        cacheWallpaper(wallpaper);
        getHandler().postDelayed(new WallpaperChangedNotifier(this), 500L);
    }

    final void downloadWallpaper(Wallpaper wallpaper) {
        final String url = wallpaper.getOriginImageUrl();
        // Marks this URL as loading in the adapter; the mark is cleared when the load cannot start
        // for lack of network.
        adapter.setLoadingTag(url);
        // A cached original image is loaded on the executor; otherwise a download starts only when
        // the network is up.
        if (ImageCache.hasOriginImage(getContext(), url)) {
            executor.execute(new WallpaperLoadRunnable(this, url, wallpaper));
        } else {
            if (!NetworkChecker.isNetworkAvailable(getContext())) {
                ToastUtils.showToast(R.string.no_network);
                adapter.setLoadingTag("");
            } else {
                new WallpaperDownloader().download(getContext(), url, new WallpaperDownloadCallback(this, url, wallpaper));
            }
        }
    }

    private void cacheWallpaper(Wallpaper wallpaper) {
        executor.execute(new WallpaperDescriptionFetchRunnable(this, wallpaper));
    }

    private void queryEverydayImages(final long picTimeStamp, final boolean fresh) {
        // When offline, a toast is shown, and for a fresh load the spinner is hidden after 300 ms;
        // no request is sent.
        if (!NetworkChecker.isNetworkAvailable(getContext())) {
            ToastUtils.showToast(R.string.no_network);
            if (fresh) {
                refreshLayout.postDelayed(new HideRefreshRunnable(this), 300L);
            }
            return;
        }

        if (fresh) {
            refreshLayout.post(new ShowRefreshRunnable(this));
        }

        // The request takes seconds, and integer division drops the remainder, so 1500 ms becomes
        // 1.
        long timeStampInSeconds = picTimeStamp / 1000L;
        restfulRequest.queryImagesWithEveryday(timeStampInSeconds, 30, new Callback<JSONObject>() {

            @Override
            public void success(final JSONObject jsonObject, Response response) {
                // Parsing runs in the callback, while the list and views change only inside the
                // runnable posted to the handler.
                final List<Wallpaper> lockerWallpapers = Wallpaper.parsePictures(getContext(), getContext().getResources().getDisplayMetrics(),
                        jsonObject.optJSONArray("images"), jsonObject.optString("base_url"), 0);
                getHandler().post(new Runnable() {

                    @Override
                    public void run() {
                        // A fresh result replaces the list, and other results are appended; the
                        // adapter then receives the whole list along with the request timestamp.
                        if (fresh) {
                            adapter.resetUi();
                            wallpapers.clear();
                        }
                        // A result with no wallpapers hides the more button.
                        if (lockerWallpapers.size() == 0) {
                            moreButton.setVisibility(View.GONE);
                        } else {
                            wallpapers.addAll(lockerWallpapers);
                            moreButton.setVisibility(View.VISIBLE);
                        }
                        adapter.put(wallpapers, picTimeStamp);
                        refreshLayout.setRefreshing(false);
                    }
                });
            }

            @Override
            public void failure(RetrofitError error) {
                getHandler().post(new Runnable() {

                    @Override
                    public void run() {
                        // On failure the spinner stops, the loading mark is cleared and the more
                        // button is shown again.
                        ToastUtils.showToast(R.string.no_network);
                        refreshLayout.setRefreshing(false);
                        adapter.setLoadingTag("");
                        moreButton.setVisibility(View.VISIBLE);
                    }
                });
            }
        });
    }
}
