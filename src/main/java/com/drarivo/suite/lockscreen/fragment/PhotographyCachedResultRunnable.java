/*
 * Runnable that sets the everyday adapter's contents to the cached list read by
 * PhotographyLoadRunnable; it is posted through the fragment's handler instead of being applied
 * from the executor thread.
 */
package com.drarivo.suite.lockscreen.fragment;

import java.util.List;

class PhotographyCachedResultRunnable implements Runnable
{
    final PhotographyLoadRunnable loader;
    final List wallpapers;

    PhotographyCachedResultRunnable(PhotographyLoadRunnable photographyLoadRunnable, List list)
    {
        this.loader = photographyLoadRunnable;
        this.wallpapers = list;
    }

    @Override
    public void run()
    {
        this.loader.fragment.adapter.setWallpapers(this.wallpapers);
    }
}
