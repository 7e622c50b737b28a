package com.garvinex.library.network;

import android.content.Context;
import android.os.Build;

import retrofit.RequestInterceptor;

final class CommonParamsInterceptor implements RequestInterceptor {

    final Context context;

      CommonParamsInterceptor(Context context){
        this.context = context;
    }

    @Override
    public void intercept(RequestFacade requestFacade) {

        requestFacade.addHeader("from_client", "NiceAppAndroid");

        if (context != null) {
            requestFacade.addQueryParam("openUDID", ApiClient.getOpenUdid(context));
            requestFacade.addQueryParam("appVersion", ApiClient.getAppVersionName(context) + "");
            requestFacade.addQueryParam("appVersionCode", ApiClient.getAppVersionCode(context) + "");
            requestFacade.addQueryParam("systemVersion", Build.VERSION.SDK_INT + "");
            requestFacade.addQueryParam("resolution", ApiClient.getResolution(context));
            requestFacade.addQueryParam("platform", "android");
            requestFacade.addQueryParam("channel", "com.garvinex.upgrade");
            requestFacade.addQueryParam("lang", ApiClient.getLanguage());
        }

    }
}
