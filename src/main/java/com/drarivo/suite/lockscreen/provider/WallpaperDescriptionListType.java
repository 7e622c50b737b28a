package com.drarivo.suite.lockscreen.provider;

import com.google.gson.reflect.TypeToken;
import com.drarivo.suite.lockscreen.model.WallpaperDescription;

import java.util.List;

/**
 * TypeToken subclass that keeps List<WallpaperDescription> at runtime so Gson builds the elements.
 */
class WallpaperDescriptionListType extends TypeToken<List<WallpaperDescription>> {
    final WallpaperDataProvider provider;

    WallpaperDescriptionListType(WallpaperDataProvider provider) {
        this.provider = provider;
    }
}
