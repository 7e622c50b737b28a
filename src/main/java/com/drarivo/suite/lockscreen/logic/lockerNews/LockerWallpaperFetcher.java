/*
 * Picks one promoted wallpaper-list entry from configuration JSON kept in LockerSettings.
 * requestConfigs asks the server for that config and hands the reply to a
 * LockerWallpaperConfigCallback built with this fetcher, while fetchWallpaperList parses whatever
 * is stored at that moment. parseWallpaperList keeps entries inside their promotion window and SDK
 * range, and pickFirstAvailable returns the first that opens a link or whose package is neither
 * installed nor in the stored package list. Results reach the caller only through the callback;
 * the method's own return value is null on every path.
 */
package com.drarivo.suite.lockscreen.logic.lockerNews;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.garvinex.suite.utils.app.PackageUtils;
import com.drarivo.suite.lockscreen.logic.list.ListStore;
import com.drarivo.suite.lockscreen.model.LockerWallpaperList;
import com.drarivo.suite.lockscreen.restful.RestAdapterFactory;
import com.drarivo.suite.lockscreen.restful.RestfulRequest;
import com.drarivo.suite.lockscreen.utils.DateFormatUtils;
import com.drarivo.suite.lockscreen.utils.LockerSettings;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit.Callback;

public class LockerWallpaperFetcher {
    /**
     * Thread pool owned by the fetcher; it creates threads on demand and reuses idle ones.
     */
    Executor executor = Executors.newCachedThreadPool();

    public void fetchWallpaperList(final Context context, final Callback<LockerWallpaperList> callback) {
        // Reads only the locally saved config, so an empty value (nothing saved yet) is reported
        // as a failure.
        String json = LockerSettings.getLockerWallpaperListQueryData();
        parseWallpaperList(context, json, callback);
    }

    public void requestConfigs(final Context context) {
        RestfulRequest request = RestAdapterFactory.createRestAdapter(context, "http://vendor.example").create(RestfulRequest.class);
        request.queryGlobalConfigs("locker_wallpaper_list", new LockerWallpaperConfigCallback(this));
    }

    public LockerWallpaperList parseWallpaperList(Context context, String response, Callback<LockerWallpaperList> callback) {
        try {
            if (TextUtils.isEmpty(response)) {
                if (callback != null) {
                    // Empty input, including the empty string saved for an empty apps list,
                    // reports failure with a null error.
                    callback.failure(null);
                }

                return null;
            } else {
                JSONObject res = new JSONObject(response);
                if (res != null) {
                    JSONArray jsonArray = res.optJSONArray("apps");
                    if (jsonArray != null) {
                        List<LockerWallpaperList> list = new LinkedList<>();
                        int length = jsonArray.length();
                        for (int i = 0; i < length; i++) {
                            JSONObject jsonObject = jsonArray.optJSONObject(i);
                            // The window runs from promot_start to the time
                            // DateFormatUtils.addDays gives for days2promot, with both ends
                            // included by the check below.
                            String startTime = jsonObject.optString("promot_start");
                            Date date = DateFormatUtils.parseDate(startTime);
                            long time = date.getTime();
                            long lastTime = DateFormatUtils.addDays(date, jsonObject.optInt("days2promot"));
                            long current = System.currentTimeMillis();
                            // Keep only entries inside their promotion window that this device supports
                            if (current >= time && current <= lastTime) {
                                // A missing min_sdk_version reads as 0, so such an entry passes on
                                // every device.
                                int minSdkVersion = jsonObject.optInt("min_sdk_version");
                                if (Build.VERSION.SDK_INT >= minSdkVersion) {
                                    String type = jsonObject.optString("download_priority");
                                    String packageName = jsonObject.optString("package_name");
                                    LockerWallpaperList wallpaperList = new LockerWallpaperList();
                                    wallpaperList.setPackageName(packageName);
                                    wallpaperList.setCoverUrl(jsonObject.optString("cover_url"));
                                    wallpaperList.setType(type);
                                    wallpaperList.setIconUrl(jsonObject.optString("icon_url"));
                                    wallpaperList.setDownloadUrl(jsonObject.optString("download_url"));
                                    wallpaperList.setLinkUrl(jsonObject.optString("link_url"));
                                    wallpaperList.setTitle(jsonObject.optString("title"));
                                    wallpaperList.setModelId(jsonObject.optInt("id"));
                                    wallpaperList.setDesc(jsonObject.optString("desc"));

                                    list.add(wallpaperList);
                                }
                            }
                        }

                        // head is null when no entry qualifies, and success is still called with
                        // that null, so callers must handle a null item.
                        LockerWallpaperList head = pickFirstAvailable(context, list);
                        if (callback != null) {
                            callback.success(head, null);
                            // Returning here keeps the trailing failure call from also firing
                            // after success.
                            return null;
                        }
                    }
                }
            }
        } catch (Throwable e) {
            // Any parse error, such as malformed JSON, is printed and then reported as a failure
            // below.
            e.printStackTrace();
        }

        // Reached on errors, on a missing apps array, and when no callback was given.
        if (callback != null) {
            callback.failure(null);
        }
        return null;
    }

    private LockerWallpaperList pickFirstAvailable(Context context, List<LockerWallpaperList> list) {
        if (list != null && !list.isEmpty()) {
            String installed = LockerSettings.getZuiLockerWallpaperListPackages();
            ListStore listStore = new ListStore();
            for (int i = 0, size = list.size(); i < size; i++) {
                LockerWallpaperList wallpaperList = list.get(i);
                boolean zuiPackageExists = listStore.containsItem(installed, wallpaperList.getPackageName());
                // && binds tighter than ||: an entry is picked if its type is link_open, or if its
                // package is both not installed and absent from the stored list; for example, an
                // app entry that is already installed is skipped and the loop moves to the next.
                if (wallpaperList.getType().equals("link_open") || !PackageUtils.isAppInstalled(context, wallpaperList.getPackageName()) && !zuiPackageExists) {
                    return wallpaperList;
                }
            }
            return null;
        }
        return null;
    }
}
