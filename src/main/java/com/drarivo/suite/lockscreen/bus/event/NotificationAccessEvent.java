package com.drarivo.suite.lockscreen.bus.event;

/**
 * Notification access was asked for; SettingsHomeFragment refreshes its notification rows.
 */
public class NotificationAccessEvent {
}
