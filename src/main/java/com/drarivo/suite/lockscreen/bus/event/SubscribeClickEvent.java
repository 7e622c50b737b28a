package com.drarivo.suite.lockscreen.bus.event;

/**
 * A subscribe button was pressed; SubscribeWallpaperFragment saves the chosen tags.
 */
public class SubscribeClickEvent {
}
