/*
 * Receives the Weibo upload result and posts a success or failure Runnable to the handler, so the
 * ShareListener runs on the thread that started the upload; the response text and the exception
 * are dropped.
 */
package com.drarivo.share.auth;

import android.os.Handler;

class WeiboCallback implements com.sina.weibo.sdk.net.RequestListener {
    final ShareHelper owner;
    final Handler handler;
    final ShareListener listener;

    WeiboCallback(ShareHelper owner, Handler handler, ShareListener listener) {
        this.owner = owner;
        this.handler = handler;
        this.listener = listener;
    }

    @Override
    public void onComplete(String s) {
        handler.post(new WeiboSuccessTask(this));
    }

    @Override
    public void onWeiboException(com.sina.weibo.sdk.exception.WeiboException error) {
        handler.post(new WeiboFailureTask(this));
    }

}
