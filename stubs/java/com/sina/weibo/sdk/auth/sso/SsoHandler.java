/* Stand-in for the Sina Weibo SDK 2.x (not served): Weibo sign-in is unavailable, authorize answers onWeiboException. */
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

public class SsoHandler {
    public SsoHandler(Activity activity, WeiboAuth weiboAuth) {
    }

    public void authorize(WeiboAuthListener listener) {
        listener.onWeiboException(new WeiboException("Weibo SDK not available"));
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
