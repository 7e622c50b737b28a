/*
 * Listener for the friendships request made by WeiboUserInfoFetcher; both the response and any
 * WeiboException are ignored, so the login result does not depend on it.
 */
package com.drarivo.share;

/**
 * @see   WeiboUserInfoFetcher#run()
 */
class UserInfoCallback implements com.sina.weibo.sdk.net.RequestListener {

    final WeiboUserInfoFetcher fetcher;

    UserInfoCallback(WeiboUserInfoFetcher fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public void onComplete(String s) {
// Do nothing
    }

    @Override
    public void onWeiboException(com.sina.weibo.sdk.exception.WeiboException e) {
// DO nothing
    }
}
