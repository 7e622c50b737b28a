package com.drarivo.suite.lockscreen.bus.event;

/**
 * Notification access was granted outside the home tab; SettingsHomeFragment turns its
 * notification switch on.
 */
public class NotificationOpenedEvent {
}
