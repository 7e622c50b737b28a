/*
 * Forwards a card's detach events to the content controller: a finished detach animation advances
 * to the next card, and a detach from the view marks the controller as loading more.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.random;

class DetachCallback
        implements SwipeCardView.OnDetachViewListener
{

    final WallpaperRandomContentViewController controller;

    DetachCallback(WallpaperRandomContentViewController wallpaperrandomcontentviewcontroller)
    {
        controller = wallpaperrandomcontentviewcontroller;
    }

    @Override
    public void onDetachedAnimated(boolean dislike)
    {
        controller.showNextCard(dislike);
    }

    @Override
    public void onDetachedFromView()
    {
        controller.isLoadingMore = true;
    }
}
