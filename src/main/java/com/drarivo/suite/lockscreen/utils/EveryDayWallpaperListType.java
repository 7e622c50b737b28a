/*
 * Captures List<Wallpaper> as a full generic type for Gson deserialization.
 */
package com.drarivo.suite.lockscreen.utils;

import com.google.gson.reflect.TypeToken;
import com.drarivo.suite.lockscreen.model.Wallpaper;

import java.util.List;

final class EveryDayWallpaperListType extends TypeToken<List<Wallpaper>> {
}
