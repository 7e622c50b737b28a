/*
 * Runnable that sends a text string over the client's socket as a SenderMessage carrying the
 * client's version and token. It is skipped when there is no socket, and any exception is printed
 * rather than thrown.
 */
package com.drarivo.suite.lockscreen.view.danmaku;

import com.drarivo.suite.lockscreen.view.danmaku.a.SenderMessage;

class SendTextTask implements Runnable{

    final DanmakuClient client;
    final String text;

    SendTextTask(DanmakuClient client, String text) {
        this.client = client;
        this.text = text;
    }

    @Override
    public void run() {
        try {
            if (client.socket != null) {
                // 16 is the text message type
                SenderMessage msg = SenderMessage.build(client.version, 16, client.token, text);
                client.send(msg.getData());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
