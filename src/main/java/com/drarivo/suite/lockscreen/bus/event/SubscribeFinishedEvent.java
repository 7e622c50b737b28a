package com.drarivo.suite.lockscreen.bus.event;

/**
 * The subscribed tags were stored.
 */
public class SubscribeFinishedEvent {
}
