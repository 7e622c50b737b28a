/*
 * Empty event; only its type matters to subscribers.
 */
package com.drarivo.suite.lockscreen.bus.event;

public class SizeBarDragEndEvent {
}
