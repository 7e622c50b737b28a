/*
 * Empty event; its class is the whole message.
 */
package com.drarivo.suite.lockscreen.bus.event;

public class RestoreUnlockButtonEvent {
}
