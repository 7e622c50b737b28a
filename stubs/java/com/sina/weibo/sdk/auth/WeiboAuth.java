/* Stand-in for the Sina Weibo SDK 2.x (not served): app key, redirect URL and scope of a sign-in. */
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class WeiboAuth {
    public WeiboAuth(Context context, String appKey, String redirectUrl, String scope) {
    }
}
