/*
 * Handles a tap on the app's red-packet notification. It cancels the pending reminder in
 * RedPacketManager, then fires the source notification's content intent, which arrives in the
 * IntentExtras extra.
 */
package com.drarivo.suite.lockscreen.service.redpacket;

import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Intent;

public class RedPacketClickService extends IntentService {

    public RedPacketClickService() {
        super(RedPacketClickService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        PendingIntent pendingIntent = intent.getParcelableExtra("IntentExtras");
        // Cancelling first means no delayed reminder is posted after the user has acted.
        RedPacketManager.getInstance(getApplicationContext()).cancel();
        try {
            pendingIntent.send();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
