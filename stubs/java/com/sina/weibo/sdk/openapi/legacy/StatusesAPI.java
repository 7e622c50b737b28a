/* Stand-in for the Sina Weibo SDK 2.x (not served): posting is unavailable, upload answers onWeiboException. */
package com.sina.weibo.sdk.openapi.legacy;

import android.graphics.Bitmap;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

public class StatusesAPI {
    public StatusesAPI(Oauth2AccessToken accessToken) {
    }

    public void upload(String content, Bitmap bitmap, String lat, String lon, RequestListener listener) {
        listener.onWeiboException(new WeiboException("Weibo SDK not available"));
    }
}
