/*
 * Gson type token for List<CategoryEntity2>; its generic supertype lets WallpaperDataProvider
 * decode category JSON into typed list elements.
 */
package com.drarivo.suite.lockscreen.provider;

import com.google.gson.reflect.TypeToken;
import com.drarivo.suite.lockscreen.greendao.CategoryEntity2;

import java.util.List;

class CategoryEntityListType extends TypeToken<List<CategoryEntity2>> {
    final WallpaperDataProvider provider;

    CategoryEntityListType(WallpaperDataProvider provider) {
        this.provider = provider;
    }
}
