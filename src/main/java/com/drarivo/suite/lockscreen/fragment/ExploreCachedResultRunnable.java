/*
 * Runnable that replaces the hot-contribute adapter's contents with the cached list read by
 * ExploreLoadRunnable; it is posted through the fragment's handler rather than applied on the
 * loading thread.
 */
package com.drarivo.suite.lockscreen.fragment;

import java.util.List;

class ExploreCachedResultRunnable implements Runnable
{
    final ExploreLoadRunnable loader;
    final List wallpapers;

    ExploreCachedResultRunnable(ExploreLoadRunnable exploreLoadRunnable, List list)
    {
        this.loader = exploreLoadRunnable;
        this.wallpapers = list;
    }

    @Override
    public void run()
    {
        this.loader.fragment.adapter.setWallpapers(this.wallpapers);
    }
}
