/*
 * Last step of the call-log path: ScreenNotificationLoader builds this task on the worker thread
 * and posts it to DaemonService's handler.
 */
package com.drarivo.suite.lockscreen.service;

import com.drarivo.suite.lockscreen.bus.event.NotificationEvent;
import com.drarivo.suite.lockscreen.model.IScreenNotification;

/**
 * Sends the missed-call notification to LockScreenController as an ADD event on the handler thread.
 */
class NotificationAddTask implements Runnable {
    final ScreenNotificationLoader loader;
    final IScreenNotification notification;

    NotificationAddTask(final ScreenNotificationLoader loader, final IScreenNotification notification) {
        this.loader = loader;
        this.notification = notification;
    }

    @Override
    public void run() {
        NotificationEvent event = new NotificationEvent(notification,
                NotificationEvent.NotificationAction.ADD);

        // The controller comes from the loader, which resolved it when the call log changed.
        loader.runtime.onNotificationEvent(event);
    }
}
