/*
 * Drops wallpapers that WallpaperDataStore reports as already viewed and keeps the rest in order.
 * A null or empty input gives a new empty list.
 */
package com.drarivo.suite.lockscreen.parser;

import android.content.Context;

import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.utils.WallpaperDataStore;

import java.util.LinkedList;
import java.util.List;

public class WallpaperFilter {

	public static List<Wallpaper> filterWallpapers(Context context,
			List<Wallpaper> list) {

		List<Wallpaper> filteredList;

		if (list == null || list.isEmpty()) {
			filteredList = new LinkedList<Wallpaper>();
		} else {
			filteredList = new LinkedList<Wallpaper>();

			int size = list.size();

			for (int i = 0; i < size; i++) {
				Wallpaper image = list.get(i);
				boolean exist = WallpaperDataStore.isViewedRandomWallpaper(image);
				if (!exist) {
					filteredList.add(image);
				}
			}

			// Fall back to the unfiltered list when every wallpaper was filtered out.
			if (filteredList == null || filteredList.isEmpty()) {
				// The caller then gets back the very list it passed in, not a copy, so later
				// changes to the result also change the input.
				filteredList = list;
			}
		}
		return filteredList;
	}
}
