/*
 * Event carrying a Wallpaper model together with two drawables, a thumbnail and a preview, all in
 * public fields.
 */
package com.drarivo.suite.lockscreen.bus.event;

import android.graphics.drawable.Drawable;

import com.drarivo.suite.lockscreen.model.Wallpaper;

public class WallpaperChangeEvent {

    public Wallpaper wallpaper;
    public Drawable thumbnail;
    public Drawable preview;

    public WallpaperChangeEvent(Wallpaper wallpaper, Drawable thumbnail, Drawable preview) {
        this.wallpaper = wallpaper;
        this.thumbnail = thumbnail;
        this.preview = preview;
    }

}
