/*
 * Main-looper handler behind the web view controller's focus loop: on message 10001 it gives focus
 * back to the root view if that view is visible and fully opaque, then reposts the same message
 * 300 ms later.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

class FocusRetryHandler extends Handler {
    final WebViewController outer;

    FocusRetryHandler(WebViewController lockerNewsWebViewController, Looper looper) {
        super(looper);
        this.outer = lockerNewsWebViewController;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 10001:
                // Keep reclaiming focus every 300 ms while fully visible
                if (outer.rootView.getVisibility() == View.VISIBLE && outer.rootView.getAlpha() == 1.0F) {
                    outer.rootView.requestFocus();
                }
                // The message is reposted whatever the visibility, so the loop stops only when
                // removeMessages(10001) clears it, as hide() does.
                outer.focusHandler.sendEmptyMessageDelayed(10001, 300);
                return;
            default:
                return;
        }
    }
}
