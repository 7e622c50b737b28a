package com.drarivo.share;

/**
 * @see   WeiboUserInfoFetcher#run()
 */
class UserInfoCallback implements com.sina.weibo.sdk.net.f_2 {

    final WeiboUserInfoFetcher fetcher;

    UserInfoCallback(WeiboUserInfoFetcher fetcher) {
        this.fetcher = fetcher;
    }

    /**
     * Both success and failure are ignored, so the follow outcome never reaches the login result.
     */
    @Override
    public void a(String s) {
// Do nothing
    }

    @Override
    public void a(com.sina.weibo.sdk.d.c_2 e) {
// DO nothing
    }
}
