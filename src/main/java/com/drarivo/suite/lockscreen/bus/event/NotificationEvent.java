/*
 * Event carrying an IScreenNotification together with a NotificationAction. The action tells
 * subscribers whether to ADD or REMOVE that notification.
 */
package com.drarivo.suite.lockscreen.bus.event;

import com.drarivo.suite.lockscreen.model.IScreenNotification;

public class NotificationEvent {

    public IScreenNotification notification;
    public NotificationAction action;

    public NotificationEvent(IScreenNotification notification, NotificationAction action) {
        this.notification = notification;
        this.action = action;
    }

    public static enum NotificationAction {
        ADD,
        REMOVE
    }

}
