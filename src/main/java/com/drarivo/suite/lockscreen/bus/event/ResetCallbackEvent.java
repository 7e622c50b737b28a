/*
 * Carries no data; only the class itself signals.
 */
package com.drarivo.suite.lockscreen.bus.event;

public class ResetCallbackEvent {
}
