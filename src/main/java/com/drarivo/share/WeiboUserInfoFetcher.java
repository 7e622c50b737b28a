package com.drarivo.share;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * Calls the Weibo API with the configured uid and screen name on a background thread.
 */
class WeiboUserInfoFetcher extends Thread {

    final AuthActivity activity;
    final String accessToken;
    final String openId;
    final String expiresIn;

    WeiboUserInfoFetcher(AuthActivity activity, String accessToken, String openId, String expiresIn) {
        this.activity = activity;
        this.accessToken = accessToken;
        this.openId = openId;
        this.expiresIn = expiresIn;
    }

    /**
     * This runs after the activity may have finished. Long.parseLong throws NumberFormatException
     * if the expiry or the configured uid string is not numeric, and that uncaught exception ends
     * this thread.
     */
    @Override
    public void run() {
        Oauth2AccessToken accessToken = new Oauth2AccessToken();
        // Handed the id first, then the token, as onWeiboTokenReceived is.
        accessToken.setUid(this.accessToken);
        accessToken.setToken(this.openId);
        accessToken.setExpiresTime(Long.parseLong(this.expiresIn));

        com.sina.weibo.sdk.openapi.legacy.FriendshipsAPI api = new com.sina.weibo.sdk.openapi.legacy.FriendshipsAPI(accessToken);
        api.create(Long.parseLong(this.activity.getString(ResourceIds.StringIds.drarivo_sdk_share_user_create_uid))
                , this.activity.getString(ResourceIds.StringIds.drarivo_sdk_share_user_create_screen_name)
                , new UserInfoCallback(this));
    }
}
