/*
 * Handles on the main thread a red packet that arrives while the lock screen is showing. It
 * refreshes the controller and then shows the source notification on the lock screen.
 */
package com.drarivo.suite.lockscreen.service.redpacket;

import android.app.Notification;

import com.drarivo.suite.lockscreen.LockScreenController;

final class RedPacketUnlockTask implements Runnable {
    final LockScreenController lockScreen;
    final Notification notification;

    RedPacketUnlockTask(LockScreenController lockScreen, Notification notification) {
        this.lockScreen = lockScreen;
        this.notification = notification;
    }

    @Override
    public void run() {
        lockScreen.refresh();
        lockScreen.showNotification(notification);
    }
}
