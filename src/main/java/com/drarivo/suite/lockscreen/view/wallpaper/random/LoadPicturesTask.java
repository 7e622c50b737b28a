/*
 * Turns a server reply into more wallpapers for the content controller: it parses the images array
 * against the base URL and display metrics, filters the result and appends it to the controller's
 * list only when the filtered list is non-null and non-empty.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.random;

import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.parser.WallpaperFilter;

import java.util.List;

import org.json.JSONObject;

class LoadPicturesTask implements Runnable
{
    final JSONObject json;
    final MoreWallpapersCallback outerListener;

    LoadPicturesTask(MoreWallpapersCallback listener, JSONObject jsonobject)
    {
        outerListener = listener;
        json = jsonobject;
    }

    @Override
    public void run()
    {
        // Missing keys do not throw here, because optJSONArray and optString are used instead of
        // getJSONArray and getString.
        List<Wallpaper> loadedWallpapers = Wallpaper.parsePictures(outerListener.viewController.getContext(), outerListener.viewController.getContext().getResources().getDisplayMetrics(), json.optJSONArray("images"), json.optString("base_url"), 5);
        List<Wallpaper> filteredWallpapers = WallpaperFilter.filterWallpapers(outerListener.viewController.getContext(), loadedWallpapers);
        if (filteredWallpapers != null && !filteredWallpapers.isEmpty())
        {
            outerListener.viewController.wallpapers.addAll(filteredWallpapers);
        }
    }
}
