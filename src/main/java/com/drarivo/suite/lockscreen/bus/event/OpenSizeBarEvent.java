/*
 * Empty event; subscribers react to its type alone.
 */
package com.drarivo.suite.lockscreen.bus.event;

public class OpenSizeBarEvent {
}
