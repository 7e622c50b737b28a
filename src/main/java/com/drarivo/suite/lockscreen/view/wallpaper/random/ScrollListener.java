package com.drarivo.suite.lockscreen.view.wallpaper.random;

class ScrollListener
        implements AbstractSlidingLayout.OnScrollListener
{

    final WallpaperRandomContentViewController controller;

    ScrollListener(WallpaperRandomContentViewController wallpaperrandomcontentviewcontroller)
    {
        controller = wallpaperrandomcontentviewcontroller;
    }

    @Override
    public void onScrollEnabledChanged(boolean flag)
    {
    }

    @Override
    public void onScrollOffset(int i)
    {
        // Counts as scrolled out at 90% of maxScrollOffset, for example 900 of 1000. It counts as
        // back in only at exactly 0, and offsets in between change nothing.
        if ((float) Math.abs(i) >= 0.9F * controller.maxScrollOffset)
        {
            controller.onScrolledOut();
            controller.pauseContent();
        } else
        if (Math.abs(i) == 0)
        {
            controller.onScrolledIn();
            controller.resumeContent();
        }
    }
}
