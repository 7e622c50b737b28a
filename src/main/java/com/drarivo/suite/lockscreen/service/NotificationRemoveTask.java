/*
 * Hands one AppNotification to the lock-screen controller as a REMOVE NotificationEvent.
 * NotificationPostTask posts it to the main looper only while the lock state is not UNLOCKED.
 */
package com.drarivo.suite.lockscreen.service;

import com.drarivo.suite.lockscreen.LockScreenController;
import com.drarivo.suite.lockscreen.bus.event.NotificationEvent;
import com.drarivo.suite.lockscreen.model.AppNotification;

class NotificationRemoveTask implements Runnable {
    final NotificationPostTask owner;
    final LockScreenController app;
    final AppNotification notification;

    NotificationRemoveTask(NotificationPostTask owner, LockScreenController app, AppNotification notification) {
        this.owner = owner;
        this.app = app;
        this.notification = notification;
    }

    @Override
    public void run() {
        app.onNotificationEvent(new NotificationEvent(notification, NotificationEvent.NotificationAction.REMOVE));
    }
}
