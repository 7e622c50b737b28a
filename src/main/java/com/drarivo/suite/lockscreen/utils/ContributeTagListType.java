/*
 * Captures List<WallpaperContributeTagEntity> as a full generic type so Gson can rebuild tag
 * lists.
 */
package com.drarivo.suite.lockscreen.utils;

import com.google.gson.reflect.TypeToken;
import com.drarivo.suite.lockscreen.greendao.WallpaperContributeTagEntity;

import java.util.List;

final class ContributeTagListType extends TypeToken<List<WallpaperContributeTagEntity>> {
}
