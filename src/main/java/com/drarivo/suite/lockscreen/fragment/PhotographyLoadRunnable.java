/*
 * Runs on the fragment's executor: it shows up to 30 cached everyday wallpapers at once, then
 * fetches from offset 0 only when the cache is empty or its first entry was not published today.
 */
package com.drarivo.suite.lockscreen.fragment;

import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.utils.DateFormatUtils;
import com.drarivo.suite.lockscreen.utils.WallpaperDataStore;

import java.util.List;

class PhotographyLoadRunnable implements Runnable
{
    final WallpaperEveryDayFragment fragment;

    PhotographyLoadRunnable(WallpaperEveryDayFragment photographyFragment)
    {
        this.fragment = photographyFragment;
    }

    @Override
    public void run()
    {
        boolean showProgress = false;
        List<Wallpaper> cached = WallpaperDataStore.loadEveryDayWallpapers(0L, 30);
        this.fragment.handler.post(new PhotographyCachedResultRunnable(this, cached));
        // Example: 30 cached rows whose first is dated yesterday trigger a silent fetch; if the
        // first is dated today no request is made; an empty cache fetches with the progress box.
        if (cached == null || cached.isEmpty() || !DateFormatUtils.isToday(cached.get(0).getPublishDate()))
        {
            if (cached == null || cached.isEmpty())
                showProgress = true;
            this.fragment.loadImages(showProgress, true, 0L, 30);
        }
    }
}
