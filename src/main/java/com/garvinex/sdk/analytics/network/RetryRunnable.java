/*
 * Ends the handler's request as failed with an IOException, sending the failure message before the
 * finish message.
 */
package com.garvinex.sdk.analytics.network;

import java.io.IOException;

/**
 * 无网络时延迟执行的回调：以失败结束本次请求。
 */
class RetryRunnable implements Runnable {
    final ParsingResponseHandler handler;

    RetryRunnable(ParsingResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.sendFailureMessage(0, null, null, new IOException("No network connection"));
        handler.sendFinishMessage();
    }
}
