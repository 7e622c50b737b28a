/* Stand-in for the Sina Weibo SDK 2.x (not served): following is unavailable, create answers onWeiboException. */
package com.sina.weibo.sdk.openapi.legacy;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

public class FriendshipsAPI {
    public FriendshipsAPI(Oauth2AccessToken accessToken) {
    }

    public void create(long uid, String screenName, RequestListener listener) {
        listener.onWeiboException(new WeiboException("Weibo SDK not available"));
    }
}
