/*
 * Runs on the fragment's executor: it reads up to 30 cached hot wallpapers, posts them to the
 * adapter, then always requests page 1 from the network, showing the progress box only when the
 * cache gave nothing.
 */
package com.drarivo.suite.lockscreen.fragment;

import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.utils.WallpaperDataStore;

import java.util.List;

class ExploreLoadRunnable implements Runnable
{
    final WallpaperHotContributeFragment fragment;

    ExploreLoadRunnable(WallpaperHotContributeFragment exploreFragment)
    {
        this.fragment = exploreFragment;
    }

    @Override
    public void run()
    {
        List<Wallpaper> cached = WallpaperDataStore.loadHotWallpapers(30);
        this.fragment.handler.post(new ExploreCachedResultRunnable(this, cached));
        // A null or empty cache leaves nothing on screen, so the spinner is shown; otherwise the
        // refresh is silent.
        boolean showProgress = cached == null || cached.isEmpty();
        this.fragment.loadImages(showProgress, 1, 30);
    }
}
