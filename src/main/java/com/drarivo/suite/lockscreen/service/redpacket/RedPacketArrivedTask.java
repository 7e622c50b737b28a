/*
 * Reacts on the main thread to a red-packet notification that arrives while the device is
 * unlocked. It refreshes the lock screen, logs two analytics events and shows the notification
 * through NotifierManager. It then vibrates and plays the alert sound through
 * RedPacketNotifier.checkRedPacket.
 */
package com.drarivo.suite.lockscreen.service.redpacket;

import android.app.Notification;
import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.LockScreenController;
import com.drarivo.suite.lockscreen.view.redpacket.NotifierManager;

final class RedPacketArrivedTask implements Runnable {
    final LockScreenController lockScreen;
    final Context context;
    final Notification notification;

    RedPacketArrivedTask(LockScreenController lockScreen, Context context, Notification notification) {
        this.lockScreen = lockScreen;
        this.context = context;
        this.notification = notification;
    }

    @Override
    public void run() {
        lockScreen.refresh();
        MobclickAgent.onEvent(context, "RedPacketCome");
        MobclickAgent.onEvent(context, "RedPacketUnlockCome");
        // Mode 1 is used for this unlocked arrival; openRedPacket shows with mode 2.
        NotifierManager.getInstance(context).show(notification, 1);
        RedPacketNotifier.checkRedPacket(context);
    }
}
