package com.drarivo.suite.lockscreen.bus.event;

/**
 * Posted when a red-packet setup step has been granted notification access; the bus hands it to
 * NotificationOpenedEvent's subscribers.
 */
public class EmptyEventL extends NotificationOpenedEvent {
}
