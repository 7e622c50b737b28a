/*
 * Supplies the owner's wallpaper field to a DescriptionAdapter on request; the field is read again
 * on every call, so a wallpaper assigned to the owner later is the one the adapter receives.
 */
package com.drarivo.suite.lockscreen.view.controller;

import com.drarivo.suite.lockscreen.adapter.DescriptionAdapter;
import com.drarivo.suite.lockscreen.model.Wallpaper;

class CurrentWallpaperProvider implements DescriptionAdapter.WallpaperProvider {

    final DescriptionModifyViewController owner;

    CurrentWallpaperProvider(DescriptionModifyViewController owner) {
        this.owner = owner;
    }

    @Override
    public Wallpaper provideWallpaper() {
        return owner.wallpaper;
    }
}
