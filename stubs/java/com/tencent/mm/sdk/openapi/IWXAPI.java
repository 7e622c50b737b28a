/* Stand-in for the WeChat SDK (not served): the app API. */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    int getWXAppSupportAPI();

    boolean isWXAppInstalled();

    boolean sendReq(BaseReq req);

    boolean openWXApp();

    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
