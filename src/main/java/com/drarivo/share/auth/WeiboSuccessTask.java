/*
 * Runs on the upload's handler and reports Weibo success to the callback's listener, skipping a
 * null one.
 */
package com.drarivo.share.auth;

class WeiboSuccessTask implements Runnable {
    final WeiboCallback callback;
    WeiboSuccessTask(WeiboCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if(null != callback.listener) {
            callback.listener.onSuccess(ShareHelper.Platform.Weibo);
        }
    }
}
