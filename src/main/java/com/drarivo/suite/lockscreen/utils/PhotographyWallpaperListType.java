package com.drarivo.suite.lockscreen.utils;

import com.google.gson.reflect.TypeToken;
import com.drarivo.suite.lockscreen.model.Wallpaper;

import java.util.List;

/**
 * Type token for the photography wallpaper page lists read from the provider.
 */
final class PhotographyWallpaperListType extends TypeToken<List<Wallpaper>> {
}
