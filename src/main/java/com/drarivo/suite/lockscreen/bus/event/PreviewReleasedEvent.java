package com.drarivo.suite.lockscreen.bus.event;

/**
 * The finger left the random-wallpaper preview; the open card closes.
 */
public class PreviewReleasedEvent {
}
