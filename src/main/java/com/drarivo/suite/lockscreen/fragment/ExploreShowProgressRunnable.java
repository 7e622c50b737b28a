/*
 * Runnable that makes the hot-contribute fragment's progress box visible (0 is View.VISIBLE);
 * loadImages posts it through the handler.
 */
package com.drarivo.suite.lockscreen.fragment;

class ExploreShowProgressRunnable implements Runnable
{
    final WallpaperHotContributeFragment fragment;

    ExploreShowProgressRunnable(WallpaperHotContributeFragment exploreFragment)
    {
        this.fragment = exploreFragment;
    }

    @Override
    public void run()
    {
        this.fragment.progressBox.setVisibility(0);
    }
}
