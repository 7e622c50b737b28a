/*
 * Runs the periodic wallpaper change triggered by the "action_change_wallpaper" broadcast.
 * onReceive hands the work to WallpaperChangeTask on one background thread. refreshWallpaper
 * fetches today's subscribed wallpaper from the server, or reuses the newest stored one, and then
 * re-arms the alarm that sends the same broadcast, which keeps the cycle going. applyWallpaper and
 * processWallpaper make sure the origin image is cached and build a blurred copy. When the
 * publish-date check fails, they store the selection and post the drawables to the current lock
 * screen view through the Handler created in onReceive. A static processing flag stops applies
 * from overlapping.
 */
package com.drarivo.suite.lockscreen.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.SystemClock;

import com.umeng.analytics.MobclickAgent;
import com.garvinex.suite.utils.date.DateUtil;
import com.garvinex.suite.utils.log.LogUtil;
import com.garvinex.suite.utils.network.NetworkChecker;
import com.garvinex.suite.utils.network.WifiUtils;
import com.drarivo.suite.lockscreen.NiceLockApplication;
import com.drarivo.suite.lockscreen.model.Token;
import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.model.WallpaperDescription;
import com.drarivo.suite.lockscreen.restful.RestAdapterFactory;
import com.drarivo.suite.lockscreen.restful.RestfulRequest;
import com.drarivo.suite.lockscreen.utils.AppSettings;
import com.drarivo.suite.lockscreen.utils.DateFormatUtils;
import com.drarivo.suite.lockscreen.utils.FastBlur;
import com.drarivo.suite.lockscreen.utils.ImageCache;
import com.drarivo.suite.lockscreen.utils.TokenUtils;
import com.drarivo.suite.lockscreen.utils.UpgradeCheckUtils;
import com.drarivo.suite.lockscreen.utils.WallpaperDataStore;
import com.drarivo.suite.lockscreen.utils.WallpaperDownloader;
import com.drarivo.suite.lockscreen.view.controller.LockScreenViewController;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ChangeWallpaperReceiver extends BroadcastReceiver {

    /**
     * This is a static single-thread executor, shared by all receiver instances, so queued changes
     * run one at a time, in order, off the main thread.
     */
    private static final Executor executor = Executors.newSingleThreadExecutor();
    /**
     * The flag is static so it is shared across receiver instances. While it is set,
     * applyWallpaper drops new calls instead of queuing them.
     */
    static boolean processing = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.error("ChangeWallpaperReceiver receive:" + intent.getAction());
        if ("com.drarivo.suite.lockscreen.action_change_wallpaper".equals(intent.getAction())) {
            // AppSettings must be initialised before the settings calls below. The application
            // context is used so no short-lived receiver context is kept.
            if(!AppSettings.isInitialized()){
                AppSettings.init(context.getApplicationContext());
            }
            UpgradeCheckUtils.checkUpgrade(context);
            // The Handler is created on the thread running onReceive, the main thread by default,
            // so tasks posted to it later from the executor run on that thread.
            scheduleChange(context, new Handler());
        }
    }

    private void scheduleChange(final Context context, final Handler handler) {
        executor.execute(new WallpaperChangeTask(this, context, handler));
    }

    final void refreshWallpaper(final Context context, final Handler handler) {
        // "available" means a manual or published wallpaper still counts as current. In that case
        // no download happens here, and the alarm is set for the next regular time.
        boolean available = AppSettings.isManualWallpaperDateNotExpired() || AppSettings.isWallpaperPublishDateValid();
        if (!available) {
            boolean networkAvailable = NetworkChecker.isNetworkAvailable(context);
            // no download when only wifi is allowed and wifi is not connected
            networkAvailable = (networkAvailable && AppSettings.isAutoChangeWallpaperOnlyOnWifi() && !WifiUtils.isWifiConnected(context)) ? false : networkAvailable;
            if (networkAvailable) {
                // The server is asked only when the last saved wallpaper date is before today.
                // Otherwise today's wallpaper was already fetched and the stored copy is reused.
                if (AppSettings.isLastedWallpaperDateBeforeToday()) {
                    Token token = TokenUtils.createTokenForUser(AppSettings.getLoginUser());
                    String tags = AppSettings.getSubscribeTags();
                    // The request is asynchronous, so alarm scheduling below goes ahead at once
                    // and does not wait for success or failure.
                    RestAdapterFactory.createRestAdapter(context).create(RestfulRequest.class).queryDailySubscribedWallpapers(token.getUid(), tags, token.getTimestamp(), token.getSecr(), new Callback<JSONObject>() {

                        @Override
                        public void success(JSONObject jsonObject, Response response) {
                            if (jsonObject != null) {
                                try {
                                    JSONArray array = jsonObject.optJSONArray("images");
                                    String baseUrl = jsonObject.optString("base_url");
                                    List<Wallpaper> wallpapers = Wallpaper.parsePictures(context, context.getResources().getDisplayMetrics(), array, baseUrl, 0);
                                    // An empty result saves nothing and leaves the last wallpaper
                                    // date as it was, so the next run queries the server again.
                                    if (wallpapers.size() > 0) {
                                        Wallpaper wallpaper = wallpapers.get(0);
                                        // The first image is stamped with the current date, and
                                        // the same date is recorded as the last wallpaper date, so
                                        // later runs today take the stored branch instead of
                                        // querying again.
                                        wallpaper.setPublishDate(DateUtil.getCurrentDate());
                                        AppSettings.setLastedWallpaperDate(wallpaper.getPublishDate());
                                        WallpaperDataStore.saveWallpaperList(wallpapers, 6);
                                        applyWallpaper(context, handler, wallpaper);
                                    }
                                } catch (Throwable th) {
                                    th.printStackTrace();
                                    MobclickAgent.reportError(context, "ChangeWallpaperReceiver queryDailySubscribedWallpapers error " + th.toString());
                                }
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            error.printStackTrace();
                        }
                    });
                } else {
                    Wallpaper wallpaper = WallpaperDataStore.loadNewestWallpaper();
                    // A stored wallpaper is applied only if it was published today; an older one
                    // is skipped.
                    if (wallpaper != null && DateFormatUtils.isToday(wallpaper.getPublishDate())) {
                        applyWallpaper(context, handler, wallpaper);
                    }
                }
            }
        }

        if (AppSettings.isAutoChangeWallpaperOn()) {
            long now = SystemClock.elapsedRealtime();
            long nextTime = now;
            // When a wallpaper is current, the next alarm comes from DateFormatUtils. Otherwise it
            // retries in about half an hour.
            if (available) {
                nextTime = DateFormatUtils.getNextAlarmTime(now);
            } else {
                // The delay is cut to a whole second: with now = 5,000,250 ms the result is
                // 5,000,250 + 1,800,000 − 250 = 6,800,000.
                nextTime = now + (AlarmManager.INTERVAL_HALF_HOUR - now % 1000L);
            }

            LogUtil.info("now:" + now + " next:" + nextTime);
            Intent alarm = new Intent("com.drarivo.suite.lockscreen.action_change_wallpaper");
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // The cancel and the set use equal intents with request code 0, so the new alarm takes
            // the old one's place and only one stays pending.
            alarmManager.cancel(PendingIntent.getBroadcast(context, 0, alarm, 0));
            alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, nextTime, PendingIntent.getBroadcast(context, 0, alarm, 0));
        }
    }

    final void applyWallpaper(Context context, Handler handler, Wallpaper wallpaper) {
        // Each apply path below either clears the flag or leaves it set after posting
        // WallpaperSetTask.
        if (!processing) {
            processing = true;
            String id = wallpaper.getOriginImageUrl();

            // With the origin image cached, the work runs on the calling thread, and finally
            // clears the flag even if processing throws.
            if (ImageCache.hasOriginImage(context, id)) {
                try {
                    processWallpaper(context, handler, wallpaper);
                } finally {
                    processing = false;
                }
            } else {
                // Without a cached image the image must be downloaded, so with no network the call
                // gives up and releases the flag.
                if (!NetworkChecker.isNetworkAvailable(context)) {
                    processing = false;
                    return;
                }
                // The flag stays set here, and the posted task carries the work on with the image
                // id and the same handler.
                handler.post(new WallpaperSetTask(this, context, id, handler, wallpaper));
            }
        }
    }

    final void processWallpaper(Context context, Handler handler, Wallpaper wallpaper) {
        Bitmap origin;
        Bitmap blurBitmap;
        Drawable originDrawable = null;
        Drawable blurDrawable = null;
        Wallpaper lastWallpaper;
        LockScreenViewController controller;

        boolean needRecycleBitmap = true;
        // The priority is lowered to 3, below Thread.NORM_PRIORITY (5), while decoding and
        // blurring, and restored at the end.
        final int oldPriority = Thread.currentThread().getPriority();
        Thread.currentThread().setPriority(3);
        String resourceId = wallpaper.getOriginImageUrl();
        // A blurred copy is built only when none is cached. In that case originDrawable holds the
        // decoded origin for reuse further down.
        if (!ImageCache.hasBlurImage(context, resourceId)) {
            originDrawable = ImageCache.loadOriginDrawable(context, resourceId);
            if (originDrawable != null) {
                origin = ((BitmapDrawable) originDrawable).getBitmap();
                blurBitmap = FastBlur.blur(context, origin);

                if (blurBitmap != null) {
                    // The blur is cached before anything else, so later runs skip it even when the
                    // view is not updated in this call.
                    ImageCache.saveBlurBitmap(context, resourceId, blurBitmap);
                    blurDrawable = new BitmapDrawable(context.getResources(), blurBitmap);
                } else {
                    // When blurring fails, blurDrawable stays null and the cached blur is tried
                    // again below.
                    MobclickAgent.onEvent(context, "ProcessWallpaperFailed");
                }
            }
        }

        lastWallpaper = wallpaper;
        // The selection is saved, and the view updated, only when the publish-date check fails.
        // Otherwise the freshly built bitmaps are recycled below.
        if (!AppSettings.isWallpaperPublishDateValid()) {
            AppSettings.saveSelectedWallpaper(lastWallpaper);
            NiceLockApplication application = (NiceLockApplication) context.getApplicationContext();
            controller = application.getLockStateManager().getCurrentView();
            if (controller != null) {
                // Drawables not built above are read from the cache, so the view gets both images
                // even when the blur was cached earlier.
                if (originDrawable == null) {
                    originDrawable = ImageCache.loadOriginDrawable(context, resourceId);
                }
                if (blurDrawable == null) {
                    blurDrawable = ImageCache.loadBlurDrawable(context, resourceId);
                }

                handler.post(new WallpaperSuccessTask(this, context, controller, originDrawable, blurDrawable, wallpaper));
                // Once the drawables are posted to the view, their bitmaps belong to the success
                // task and must not be recycled here.
                needRecycleBitmap = false;
            }

            loadDescriptions(context, wallpaper);
        }

        // Bitmaps that were decoded only to build the blur are recycled at once to free their
        // memory.
        if (needRecycleBitmap) {
            if (originDrawable != null) {
                ((BitmapDrawable) originDrawable).getBitmap().recycle();
                originDrawable.setCallback(null);
            }

            if (blurDrawable != null) {
                ((BitmapDrawable) blurDrawable).getBitmap().recycle();
                blurDrawable.setCallback(null);
            }
        }
        System.gc();
        System.runFinalization();
        Thread.currentThread().setPriority(oldPriority);
    }

    private void loadDescriptions(final Context context, final Wallpaper wallpaper) {
        // The wallpaper id is sent together with the fixed values 1 and 40. The result is stored
        // under the same id for later queries.
        RestAdapterFactory.createRestAdapter(context).create(RestfulRequest.class).queryWallpaperDescriptions(wallpaper.getId(), 1, 40, new Callback<JSONObject>() {

            @Override
            public void success(JSONObject jsonObject, Response response) {
                if (jsonObject != null) {
                    try {
                        List<WallpaperDescription> descriptions = WallpaperDescription.parse(jsonObject.optJSONArray("descs"));
                        WallpaperDataStore.saveWallpaperDescriptions(descriptions, wallpaper.getId());
                    } catch (Throwable th) {
                        th.printStackTrace();
                        MobclickAgent.reportError(context, "ChangeWallpaperReceiver queryWallpaperDescriptions error " + th.toString());
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
            }
        });
    }

    /**
     * Downloads the origin image of the stored wallpaper that follows the selected one, so the
     * next change finds it in the cache. Nothing is done without a network or, when only Wi-Fi is
     * allowed, without Wi-Fi.
     */
    final void preloadNextWallpaper(Context context, Wallpaper selected) {
        if (!NetworkChecker.isNetworkAvailable(context)
                || (AppSettings.isAutoChangeWallpaperOnlyOnWifi() && !NetworkChecker.isWifiConnected(context))) {
            return;
        }
        // The first 100 every-day wallpapers are scanned, starting from page 0.
        List<Wallpaper> wallpapers = WallpaperDataStore.loadEveryDayWallpapers(0L, 100);
        // The loop stops one short of the end because the last entry has no successor. If the
        // selected wallpaper is last or absent, nothing is downloaded.
        for (int i = 0; i < wallpapers.size() - 1; i++) {
            if (wallpapers.get(i).getId() == selected.getId()) {
                String url = wallpapers.get(i + 1).getOriginImageUrl();
                if (!ImageCache.hasOriginImage(context, url)) {
                    new WallpaperDownloader().download(context, url, new WallpaperDownloader.DownloadCallback() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onFailure() {
                        }
                    });
                }
                // Only the first id match counts, so at most one download starts per call.
                return;
            }
        }
    }
}
