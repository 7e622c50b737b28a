package com.drarivo.suite.lockscreen.bus.event;

/**
 * The finger left the random-wallpaper loading view; drawing caches are dropped.
 */
public class LoadingViewReleasedEvent {
}
