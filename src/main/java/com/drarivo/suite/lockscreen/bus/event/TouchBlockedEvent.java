package com.drarivo.suite.lockscreen.bus.event;

/**
 * A touch on the random-wallpaper card was consumed by the touch blocker.
 */
public class TouchBlockedEvent {
}
