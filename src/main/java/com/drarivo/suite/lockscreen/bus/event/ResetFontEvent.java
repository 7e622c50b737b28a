/*
 * Data-free event distinguished purely by its type.
 */
package com.drarivo.suite.lockscreen.bus.event;

public class ResetFontEvent {
}
