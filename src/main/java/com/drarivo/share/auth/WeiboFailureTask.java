/*
 * Runs on the upload's handler and reports a Weibo failure to the callback's listener, skipping a
 * null one.
 */
package com.drarivo.share.auth;

class WeiboFailureTask implements Runnable {
    final WeiboCallback callback;
    WeiboFailureTask(WeiboCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if(null != callback.listener) {
            callback.listener.onFailure(ShareHelper.Platform.Weibo);
        }
    }
}
