/*
 * Marker event carrying nothing beyond its type.
 */
package com.drarivo.suite.lockscreen.bus.event;

public class RestoreVideoRingtoneEvent {
}
