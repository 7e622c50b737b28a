package com.drarivo.suite.lockscreen.bus.event;

/**
 * Posted when a red-packet setup step has opened its system page.
 */
public class EmptyEventL {
}
