/*
 * Runnable that sends a position string over the client's socket as a SenderMessage built from the
 * client's version and token. It does nothing when the client has no socket. Any exception is
 * printed and swallowed, so the thread running the task keeps going.
 */
package com.drarivo.suite.lockscreen.view.danmaku;

import com.garvinex.suite.utils.log.LogUtil;
import com.drarivo.suite.lockscreen.view.danmaku.a.SenderMessage;

class SendPositionTask implements Runnable {

    final DanmakuClient client;
    final String position;

    SendPositionTask(DanmakuClient client, String position) {
        this.client = client;
        this.position = position;
    }

    @Override
    public void run() {
        try {
            if (client.socket != null) {
                LogUtil.debug("UDPClient", "postion " + position);
                // 32 is the position message type
                SenderMessage msg = SenderMessage.build(client.version, 32, client.token, position);
                client.send(msg.getData());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
