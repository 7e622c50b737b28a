/*
 * Gson type token for List<WallpaperContributeTagEntity>, used by WallpaperDataProvider to turn
 * tag JSON into a list of typed tag entities.
 */
package com.drarivo.suite.lockscreen.provider;

import com.google.gson.reflect.TypeToken;
import com.drarivo.suite.lockscreen.greendao.WallpaperContributeTagEntity;

import java.util.List;

class WallpaperContributeTagListType extends TypeToken<List<WallpaperContributeTagEntity>> {
    final WallpaperDataProvider provider;

    WallpaperContributeTagListType(WallpaperDataProvider provider) {
        this.provider = provider;
    }
}
