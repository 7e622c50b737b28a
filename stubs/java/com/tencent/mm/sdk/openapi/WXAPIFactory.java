/* Stand-in for the WeChat SDK (not served): WeChat is never installed, nothing is sent. */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        // Every method answers false or 0 whatever it is given. The real SDK's API checks for an
        // installed WeChat app and passes requests to it.
        return new IWXAPI() {
            public boolean registerApp(String id) {
                return false;
            }

            public int getWXAppSupportAPI() {
                return 0;
            }

            public boolean isWXAppInstalled() {
                return false;
            }

            public boolean sendReq(BaseReq req) {
                return false;
            }

            public boolean openWXApp() {
                return false;
            }

            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                return false;
            }
        };
    }
}
