package com.drarivo.suite.lockscreen.provider;

import com.google.gson.reflect.TypeToken;
import com.drarivo.suite.lockscreen.model.Wallpaper;

import java.util.List;

/**
 * TypeToken subclass that keeps List<Wallpaper> at runtime for Gson deserialization.
 */
class WallpaperListType extends TypeToken<List<Wallpaper>> {
    final WallpaperDataProvider provider;

    WallpaperListType(WallpaperDataProvider provider) {
        this.provider = provider;
    }
}
