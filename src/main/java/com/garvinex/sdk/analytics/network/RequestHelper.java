/*
 * Wraps every request with common query parameters and a connectivity check. send rewrites the URL
 * through ServerConfig, appends buildParams, and posts the form when some network reports
 * CONNECTED. Otherwise it sends the handler's start message and schedules a RetryRunnable 500 ms
 * later. The static helpers supply the device, version and language values.
 */
package com.garvinex.sdk.analytics.network;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.garvinex.resources.SdkResources;
import com.drarivo.suite.lockscreen.restful.ServerConfig;
import com.garvinex.sdk.analytics.util.DeviceInfo;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class RequestHelper {
    /**
     * Created on the first offline send and bound to that caller's looper; later retries are
     * posted through the same instance.
     */
    private static Handler mainHandler;

    /**
     * 拼接公共参数后发起请求；无网络时通知处理器，并在500毫秒后执行回调。
     */
    protected static void send(final Context context, String url, final AsyncHttpClient client, final RequestParams params, final ParsingResponseHandler handler) {
        // 拼接公共参数
        url = ServerConfig.rewrite(url) + buildParams(context);
        if (isNetworkConnected(context)) {
            client.post(context, url, params, handler);
        } else {
            // The handler still sees a start event although no request goes out.
            handler.sendStartMessage();
            if (mainHandler == null) {
                mainHandler = new Handler();
            }
            mainHandler.postDelayed(new RetryRunnable(handler), 500);
        }
    }


    /**
     * 生成用于请求的公共参数
     */
    protected static String buildParams(Context context) {
        // HashMap order is unspecified, so parameter order in the query string is not fixed.
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("openUDID", DeviceInfo.getOpenUdid(context));
        if (DeviceInfo.isPad(context)) {
            dataMap.put("platform", "androidpad");
        } else {
            dataMap.put("platform", "android");
        }
        dataMap.put("imsi", DeviceInfo.getImsi(context));
        dataMap.put("appVersion", "" + getVersionName(context));
        dataMap.put("appVersionCode", "" + getVersionCode(context));
        dataMap.put("systemVersion", "" + Build.VERSION.SDK_INT);
        dataMap.put("resolution", DeviceInfo.getResolution(context));
        dataMap.put("channel", context.getString(SdkResources.Strings.drarivo_sdk_analysis_channel));
        dataMap.put("app_client", "android_downloader_analytics");
        dataMap.put("lang", getLanguage());
        dataMap.put("packageName", context.getPackageName());
        // Milliseconds at the moment the URL is built.
        dataMap.put("timestamp", "" + System.currentTimeMillis());
        String dataString = "?";
        // Values are URL-encoded as UTF-8 and keys are not; any failure, such as a null value,
        // gives NONE. Entries lang=zh-cn and platform=android give "?lang=zh-cn&platform=android&"
        // before the trim.
        for (Map.Entry<String, String> entry : dataMap.entrySet()) {
            String valString = dataMap.get(entry.getKey());
            try {
                valString = URLEncoder.encode(valString, "UTF-8");
            } catch (Throwable ignore) {
                valString = "NONE";
            }
            dataString = dataString + entry.getKey() + "=" + valString + "&";
        }
        // Drops the trailing "&"; the map always has entries, so there is one to drop.
        dataString = dataString.substring(0, dataString.length() - 1);
        return dataString;
    }

    /**
     * True as soon as any NetworkInfo reports CONNECTED; false when the manager or its list is
     * null or nothing is connected.
     */
    private static boolean isNetworkConnected(Context context) {
        boolean state = false;
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connManager != null) {
            NetworkInfo[] infos = connManager.getAllNetworkInfo();
            if (infos != null) {
                for (int i = 0; i < infos.length; i++) {
                    if (infos[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return state;
    }

    /**
     * 0 when the package lookup fails.
     */
    public static int getVersionCode(Context context) {
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * zh maps to zh-cn (zh-tw for Taiwan), tw to zh-tw and en to en-us. Other codes pass through lowercased, and any
     * error gives "".
     */
    public static String getLanguage() {
        String language = "";
        try {
            language = Locale.getDefault().getLanguage();
            if (language == null) {
                language = "";
            }
            language = language.toLowerCase();
            if (language.equals("zh")) {
                // The country is compared ignoring case.
                language = "TW".equalsIgnoreCase(Locale.getDefault().getCountry()) ? "zh-tw" : "zh-cn";
            } else if (language.equals("tw")) {
                language = "zh-tw";
            } else if (language.equals("en")) {
                language = "en-us";
            }
        } catch (Throwable ignore) {
            language = "";
        }
        return language;
    }


    /**
     * "" when the lookup fails; a null versionName becomes "null" in buildParams through string
     * concatenation.
     */
    public static String getVersionName(Context context) {
        String versionName = "";
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }
}
