/*
 * Empty marker event with no fields.
 */
package com.drarivo.suite.lockscreen.bus.event;

public class RestoreLockBackgroundEvent {
}
