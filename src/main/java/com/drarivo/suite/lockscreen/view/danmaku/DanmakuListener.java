/*
 * Passes the content of each received message to DanmakuView.parseInBackground, which parses it on
 * a new thread.
 */
package com.drarivo.suite.lockscreen.view.danmaku;

import com.drarivo.suite.lockscreen.view.danmaku.a.ReceiverMessage;

class DanmakuListener implements DanmakuClient.OnMessageListener {
    final DanmakuView view;
    DanmakuListener(DanmakuView view) { this.view = view; }
    @Override public void onMessage(ReceiverMessage msg) {
        view.parseInBackground(msg.getContent());
    }
}
