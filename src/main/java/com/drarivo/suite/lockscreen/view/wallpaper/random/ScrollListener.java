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
    public void onEdgeChanged(boolean flag)
    {
    }

    @Override
    public void onScrolled(int i)
    {
        // Counts as scrolled out at 90% of the left pane width, for example 900 of 1000. It counts as
        // back in only at exactly 0, and offsets in between change nothing.
        if ((float) Math.abs(i) >= 0.9F * controller.leftWidth)
        {
            controller.showShareIcons();
            controller.resetButtonScales();
        } else
        if (Math.abs(i) == 0)
        {
            controller.resetShareIcons();
            controller.restoreLikeButtons();
        }
    }
}
