/*
 * Event carrying a Wallpaper, fixed at construction and exposed only through getWallpaper.
 */
package com.drarivo.suite.lockscreen.bus.event;

import com.drarivo.suite.lockscreen.model.Wallpaper;

public class WallpaperSelectedEvent {

    private Wallpaper wallpaper;

    public WallpaperSelectedEvent(Wallpaper wallpaper) {
        this.wallpaper = wallpaper;
    }

    public Wallpaper getWallpaper() {
        return wallpaper;
    }
}
