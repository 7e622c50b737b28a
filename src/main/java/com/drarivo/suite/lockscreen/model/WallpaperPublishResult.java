package com.drarivo.suite.lockscreen.model;

/**
 * The answer to a published wallpaper; its caller acts only on success or failure.
 */
public class WallpaperPublishResult {
}
