/*
 * Loads wallpapers for a lockscreen news view and shows them. It picks a random everyday wallpaper
 * from the data store and displays thumbnails through the shared Universal Image Loader with one
 * set of display options. When a wallpaper is chosen, it gets the full image: from the local cache
 * on a single background thread, or by downloading it when a network is available. A progress bar
 * whose tag equals the URL being loaded serves as the indicator, and loadingUrl records which bar
 * is shown so that only one is visible at a time. The binding, caching and change-notification
 * work is done by helper tasks that each receive this loader.
 */
package com.drarivo.suite.lockscreen.view.lockerNews.product;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.utils.ImageCache;
import com.drarivo.suite.lockscreen.utils.ImageLoaderHelper;
import com.drarivo.suite.lockscreen.utils.ToastUtils;
import com.drarivo.suite.lockscreen.utils.WallpaperDataStore;
import com.drarivo.suite.lockscreen.utils.WallpaperDownloader;
import com.drarivo.suite.lockscreen.view.lockerNews.b.NewsContainer;
import com.garvinex.suite.utils.network.NetworkChecker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class WallpaperLoader extends BaseWallpaperView {
    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;
    /**
     * One worker thread runs cached-image tasks and description caching in the order they were
     * queued, so these jobs never run at the same time.
     */
    private Executor executor = Executors.newSingleThreadExecutor();
    /**
     * Bound to the main looper so that runnables posted from background work, such as the
     * wallpaper-changed notice, touch views on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    NewsContainer listener;

    public WallpaperLoader(Context context) {
        super(context);
        try {
            imageLoader = ImageLoader.getInstance();
            // Resetting the view before loading keeps a reused ImageView from showing its old
            // image; images are cached in memory and on disk, scaled exactly, and faded in over
            // 300 ms.
            displayOptions = new DisplayImageOptions.Builder()
                    .resetViewBeforeLoading(true)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .imageScaleType(ImageScaleType.EXACTLY)
                    .bitmapConfig(Bitmap.Config.ARGB_8888)
                    .displayer(new FadeInBitmapDisplayer(300))
                    .build();

            // The global loader is set up only once; any exception during setup is printed and
            // construction goes on.
            if (!imageLoader.isInited()) {
                ImageLoaderHelper.initImageLoader(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Handler getHandler() {
        return handler;
    }


    /**
     * Chooses uniformly from the list loaded with arguments 0 and 100, and returns null when that
     * list is null or empty; with 5 entries, nextInt(5) gives an index from 0 to 4.
     */
    final Wallpaper getRandomWallpaper() {
        Wallpaper wallpaper = null;
        List<Wallpaper> wallpapers = WallpaperDataStore.loadEveryDayWallpapers(0, 100);
        if (wallpapers != null && !wallpapers.isEmpty()) {
            Random random = new Random();
            wallpaper = wallpapers.get(random.nextInt(wallpapers.size()));
        }

        return wallpaper;
    }

    /**
     * URL whose progress bar is currently shown; an empty string means no bar is shown.
     */
    String loadingUrl = "";

    /**
     * Locale.US keeps the yyyy-MM-dd digits ASCII whatever the device locale is; if formatting
     * throws, the fixed fallback string is returned.
     */
    public static String getCurrentDate() {
        String date = "2016-01-01";
        try {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            date = df.format(Calendar.getInstance().getTime());
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return date;
    }

    public void loadWallpapers(ProductCallbacks.ViewCallback swipeCallback) {
        WallpaperBindTask bindTask = new WallpaperBindTask(this, swipeCallback);
        bindTask.execute();
    }

    final void displayThumbnail(final Wallpaper wallpaper, final ProgressBar progressBar, ImageView wallpaperView, final TextView wallpaperDes) {
        imageLoader.displayImage(wallpaper.getThumbnailImageUrl(), wallpaperView, displayOptions, new WallpaperImageListener(this, progressBar, wallpaper, wallpaperDes));
    }

    /**
     * The view's tag must hold a Wallpaper; any other tag type throws ClassCastException here.
     */
    public void bindWallpaper(View view, final ProductCallbacks.ActionCallback callback) {
        Wallpaper wallpaper = (Wallpaper) view.getTag();
        loadOriginImage(view, wallpaper, callback);
    }

    /**
     * Hides the bar tagged with the previous URL, then shows the bar tagged with the new one;
     * passing "" just hides the current bar and clears the record. findViewWithTag searches the
     * view and its descendants.
     */
    void updateLoadingIndicator(View view, String url) {
        if (!TextUtils.isEmpty(loadingUrl)) {
            ProgressBar lastRippleView = (ProgressBar) view.findViewWithTag(loadingUrl);
            if (lastRippleView != null && lastRippleView.getVisibility() == View.VISIBLE) {
                lastRippleView.setVisibility(View.GONE);
            }
        }

        loadingUrl = url;

        if (!TextUtils.isEmpty(loadingUrl)) {
            ProgressBar rippleView = (ProgressBar) view.findViewWithTag(loadingUrl);
            if (rippleView != null && rippleView.getVisibility() != View.VISIBLE) {
                rippleView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void loadOriginImage(View view, Wallpaper wallpaper, final ProductCallbacks.ActionCallback callback) {
        final String imageUrl = wallpaper.getOriginImageUrl();
        updateLoadingIndicator(view, imageUrl);

        // A cached original is handled on the background executor; otherwise, with no network, a
        // toast is shown and the indicator is cleared, and with a network the image is downloaded
        // and the callback is told the result.
        if (ImageCache.hasOriginImage(getContext(), imageUrl)) {
            WallpaperDownloadTask wallpaperDownloadTask = new WallpaperDownloadTask(this, imageUrl, wallpaper, view, callback);
            executor.execute(wallpaperDownloadTask);
        } else {
            if (!NetworkChecker.isNetworkAvailable(getContext())) {
                ToastUtils.showToast(R.string.no_network);
                updateLoadingIndicator(view, "");
            } else {
                WallpaperDownloader wallpaperDownloader = new WallpaperDownloader();
                wallpaperDownloader.download(getContext(), imageUrl, new WallpaperImageCallback(this, imageUrl, wallpaper, view, callback));
            }
        }
    }

    /**
     * Caching is queued on the worker thread and does not block; the change notice is posted on
     * its own to the main thread 500 ms later.
     */
    void applyWallpaper(Wallpaper wallpaper) {
        cacheWallpaper(wallpaper);
        getHandler().postDelayed(new WallpaperChangedRunnable(this), 500);
    }

    private void cacheWallpaper(Wallpaper wallpaper) {
        executor.execute(new WallpaperDescriptionsRunnable(this, wallpaper));
    }

    public void setListener(NewsContainer listener) {
        this.listener = listener;
    }

}
