/*
 * Runs when the user dismisses the red-packet notification and cancels RedPacketManager's pending
 * reminder and ten-minute window.
 */
package com.drarivo.suite.lockscreen.service.redpacket;

import android.app.IntentService;
import android.content.Intent;

public class RedPacketService extends IntentService {

    public RedPacketService() {
        super(RedPacketService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        RedPacketManager.getInstance(getApplicationContext()).cancel();
    }
}
