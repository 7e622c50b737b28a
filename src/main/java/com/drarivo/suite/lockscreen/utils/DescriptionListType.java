/*
 * Captures List<WallpaperDescription> as a full generic type for Gson deserialization.
 */
package com.drarivo.suite.lockscreen.utils;

import com.google.gson.reflect.TypeToken;
import com.drarivo.suite.lockscreen.model.WallpaperDescription;

import java.util.List;

final class DescriptionListType extends TypeToken<List<WallpaperDescription>> {
}
