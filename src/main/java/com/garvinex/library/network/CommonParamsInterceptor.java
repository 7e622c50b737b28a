package com.garvinex.library.network;

import android.content.Context;
import android.os.Build;

import com.garvinex.sdk.analytics.network.RequestHelper;
import com.garvinex.suite.utils.app.PackageUtils;
import com.garvinex.suite.utils.device.DisplayUtils;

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
            requestFacade.addQueryParam("openUDID", DisplayUtils.getOpenUdid(context));
            requestFacade.addQueryParam("appVersion", PackageUtils.getVersionName(context) + "");
            requestFacade.addQueryParam("appVersionCode", PackageUtils.getVersionCode(context) + "");
            requestFacade.addQueryParam("systemVersion", Build.VERSION.SDK_INT + "");
            requestFacade.addQueryParam("resolution", DisplayUtils.getResolution(context));
            requestFacade.addQueryParam("platform", "android");
            requestFacade.addQueryParam("channel", "com.garvinex.upgrade");
            requestFacade.addQueryParam("lang", RequestHelper.getLanguage());
        }

    }
}
