/*
 * Main-looper handler that hides the web view controller's spinner on any message, whatever its
 * what value; hide() drops pending messages of type 32.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class HideSpinnerHandler extends Handler {
    final WebViewController outer;

    HideSpinnerHandler(WebViewController lockerNewsWebViewController, Looper looper) {
        super(looper);
        this.outer = lockerNewsWebViewController;
    }

    @Override
    public void handleMessage(Message message) {
        outer.hideSpinner();
    }
}
