package com.garvinex.library.network;

import android.content.Context;

import com.drarivo.suite.lockscreen.restful.ServerConfig;
import com.drarivo.suite.lockscreen.restful.zhihu.JsonConverter;
import com.garvinex.sdk.analytics.network.RequestHelper;
import com.garvinex.sdk.analytics.util.DeviceInfo;
import com.garvinex.suite.utils.app.PackageUtils;

import retrofit.RestAdapter;

/**
 * Retrofit client of the upgrade server. Answers arrive as JSONObject; every request carries the
 * common parameters of CommonParamsInterceptor.
 */
public class ApiClient {

    private final RestAdapter restAdapter;

    private ApiClient(Context context) {
        restAdapter = new RestAdapter.Builder()
                .setEndpoint(ServerConfig.rewrite("http://api.example"))
                .setRequestInterceptor(new CommonParamsInterceptor(context.getApplicationContext()))
                .setConverter(new JsonConverter())
                .build();
    }

    /** A client for the server setting in force now, so a changed setting takes effect. */
    public static ApiClient getInstance(Context context) {
        return new ApiClient(context);
    }

    public <T> T create(Class<T> service) {
        return restAdapter.create(service);
    }

    public static String getOpenUdid(Context context) {
        return DeviceInfo.getOpenUdid(context);
    }

    public static String getAppVersionName(Context context) {
        return PackageUtils.getVersionName(context);
    }

    public static int getAppVersionCode(Context context) {
        return PackageUtils.getVersionCode(context);
    }

    public static String getResolution(Context context) {
        return DeviceInfo.getResolution(context);
    }

    public static String getLanguage() {
        return RequestHelper.getLanguage();
    }
}
