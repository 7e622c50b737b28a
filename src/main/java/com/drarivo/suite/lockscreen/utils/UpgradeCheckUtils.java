/*
 * Checks for a newer app version at most once per calendar day unless forced. With a network
 * available, it registers an OnlineConfigListener and triggers a MobclickAgent online-config
 * update, asks LockerWallpaperFetcher for its configs, and calls the REST updateGlobalConfigs. On
 * success it stores the JSON, clears two cached locker lists, and compares the server version code
 * with the installed one. The same callback goes to both the listener and the REST response, so it
 * can hear from each; null is allowed everywhere.
 */
package com.drarivo.suite.lockscreen.utils;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;
import com.garvinex.suite.utils.log.LogUtil;
import com.garvinex.suite.utils.network.NetworkChecker;
import com.drarivo.suite.lockscreen.logic.lockerNews.LockerWallpaperFetcher;
import com.drarivo.suite.lockscreen.restful.RestAdapterFactory;
import com.drarivo.suite.lockscreen.restful.RestfulRequest;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class UpgradeCheckUtils {

    public static void checkUpgrade(final Context context) {
        checkUpgrade(context, false, null);
    }

    public static void checkUpgrade(final Context context, boolean force, final UpgradeCallback callback) {
        // The date is formatted in the default time zone. The date it is compared with is written
        // only by OnlineConfigListener.onDataReceived, not by the REST success path.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        final String nowDate = simpleDateFormat.format(Calendar.getInstance().getTime());

        if (force || !nowDate.equals(AppSettings2.getLastedCheckUpgradeDate())) {
            boolean available = NetworkChecker.isNetworkAvailable(context);
            // With no network, the check reports onNoUpdate and saves no date, so the next call
            // tries again.
            if (!available) {
                if (callback != null) {
                    callback.onNoUpdate();
                }
                return;
            }
            // The listener is set before updateOnlineConfig, so it is in place when the data
            // arrives.
            MobclickAgent.setOnlineConfigureListener(new OnlineConfigListener(nowDate, callback, context));
            MobclickAgent.updateOnlineConfig(context);
            new LockerWallpaperFetcher().requestConfigs(context);

            RestfulRequest restfulRequest = RestAdapterFactory.createRestAdapter(context, "http://api.example").create(RestfulRequest.class);
            restfulRequest.updateGlobalConfigs(new Callback<JSONObject>() {
                @Override
                public void success(JSONObject jsonObject, Response response) {
                    UpgradeCheckUtils.saveOnlineConfig(jsonObject);
                    LockerSettings.clearZuiLockerRecommendConfigs();
                    LockerSettings.clearZuiLockerWallpaperList();

                    // Example: with 40 installed, "42" reports an update and "40" reports none. A
                    // non-numeric code fails the parse, stays 0, and also reports none.
                    int curVerCode = AppContext.getVersionCode(context);
                    int lastVerCode = 0;
                    String updateDesc = null;
                    String apkUrl = null;
                    try {
                        String lastVerCodeStr;
                        // The "_en" branch also reads its own apk_url_en key.
                        if (AppContext.isEnabled()) {
                            lastVerCodeStr = jsonObject.optString("last_ver_code");
                            updateDesc = jsonObject.optString("update_desc");
                            apkUrl = jsonObject.optString("apk_url");
                        } else {
                            lastVerCodeStr = jsonObject.optString("last_ver_code_en");
                            updateDesc = jsonObject.optString("update_desc_en");
                            apkUrl = jsonObject.optString("apk_url_en");
                        }
                        if (!TextUtils.isEmpty(lastVerCodeStr)) {
                            lastVerCode = Integer.parseInt(lastVerCodeStr);
                        }
                    } catch (Exception e) {
                    }

                    if (lastVerCode > curVerCode) {
                        LogUtil.info("lastVerCode:" + lastVerCode + ", curVerCode:" + curVerCode);
                        LogUtil.info("updateDesc:" + updateDesc);
                        LogUtil.info("apkUrl:" + apkUrl);
                        if (callback != null) {
                            callback.onUpdateAvailable(lastVerCode, apkUrl, updateDesc);
                        }
                    } else {
                        if (callback != null) {
                            callback.onNoUpdate();
                        }
                    }
                }

                @Override
                public void failure(RetrofitError retrofitError) {
                    if (callback != null) {
                        callback.onNoUpdate();
                    }

                }
            });
        }
    }


    /**
     * A null response is ignored. Otherwise the raw JSON text is stored as-is.
     */
    static void saveOnlineConfig(JSONObject jsonObject) {
        if (jsonObject != null) {
            LockerSettings.setZuiLockerWallpaperListAd(jsonObject.toString());
        }
    }


    public interface UpgradeCallback {
        public void onUpdateAvailable(int versionCode, String apkUrl, String updateDesc);

        public void onNoUpdate();
    }
}
