package com.drarivo.suite.lockscreen.view.danmaku;

import com.garvinex.suite.utils.log.LogUtil;
import com.drarivo.suite.lockscreen.view.danmaku.a.SenderMessage;

class LogoutTask implements Runnable {

    final DanmakuClient client;

    LogoutTask(DanmakuClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        try {
            if (client.socket != null) {
                LogUtil.debug("UDPClient", "log out");

                client.connected = false;
                // 255 is the logout message type
                SenderMessage msg = SenderMessage.build(client.version, 255, client.token, "");
                try {
                    client.send(msg.getData());
                } finally {
                    client.close();
                }
            }
        } catch (Exception e) {
            // Close still runs if send throws. Errors are only printed and never rethrown.
            e.printStackTrace();
        }
    }

}
