/*
 * Wraps one AppNotification so it can be posted to a thread and handed to the lock-screen
 * controller as an ADD NotificationEvent; it does no filtering or lock-state check of its own.
 */
package com.drarivo.suite.lockscreen.service;

import com.drarivo.suite.lockscreen.LockScreenController;
import com.drarivo.suite.lockscreen.bus.event.NotificationEvent;
import com.drarivo.suite.lockscreen.model.AppNotification;

class NotificationAddTask2 implements Runnable {
    final SystemNotificationListener listener;
    final LockScreenController app;
    final AppNotification notification;

    NotificationAddTask2(SystemNotificationListener listener, LockScreenController app, AppNotification notification) {
        this.listener = listener;
        this.app = app;
        this.notification = notification;
    }

    @Override
    public void run() {
        // A new event is built on each run, pairing the stored notification with the ADD action.
        app.onNotificationEvent(new NotificationEvent(notification, NotificationEvent.NotificationAction.ADD));
    }
}
