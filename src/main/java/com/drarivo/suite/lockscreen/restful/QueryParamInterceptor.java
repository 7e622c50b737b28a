/*
 * Adds a client header and a set of device and app query parameters to each request sent through
 * an adapter built by RestAdapterFactory.
 */
package com.drarivo.suite.lockscreen.restful;

import android.content.Context;
import android.os.Build;

import com.garvinex.suite.utils.app.PackageUtils;
import com.garvinex.suite.utils.device.DisplayUtils;

import retrofit.RequestInterceptor;

final class QueryParamInterceptor implements RequestInterceptor {

    final Context context;

    QueryParamInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public void intercept(RequestFacade request) {
        request.addHeader("from_client", "NiceAppAndroid");
        // With a null context only the from_client header is added, because every query parameter
        // below needs the context or is skipped with them.
        if (null != context) {
            // The + "" concatenation turns each value into a string, so a null result goes out as
            // the text null instead of throwing.
            request.addQueryParam("openUDID", DisplayUtils.getOpenUdid(context) + "");
            request.addQueryParam("appVersion", PackageUtils.getVersionName(context) + "");
            request.addQueryParam("appVersionCode", PackageUtils.getVersionCode(context) + "");
            request.addQueryParam("systemVersion", Build.VERSION.SDK_INT + "");
            // Resolution is formatted as width x height, e.g. "1080x1920".
            request.addQueryParam("resolution", RestAdapterFactory.getScreenResolution(context));
            request.addQueryParam("platform", "android");
            request.addQueryParam("packageName", PackageUtils.getPackageName(context));
            // Taken per request in milliseconds since the epoch, so each call carries a fresh
            // value.
            request.addQueryParam("timestamp", System.currentTimeMillis() + "");
            request.addQueryParam("channel", "example.lockscreen");
            request.addQueryParam("lang", DisplayUtils.getLanguage());
        }
    }
}
