/*
 * Runnable that makes the everyday fragment's progress box visible; loadImages posts it because it
 * may be called from the executor thread.
 */
package com.drarivo.suite.lockscreen.fragment;

class PhotographyShowProgressRunnable implements Runnable
{
    final WallpaperEveryDayFragment fragment;

    PhotographyShowProgressRunnable(WallpaperEveryDayFragment photographyFragment)
    {
        this.fragment = photographyFragment;
    }

    @Override
    public void run()
    {
        this.fragment.progressBox.setVisibility(0);
    }
}
