/*
 * Implements the card image callback with empty bind and reset handlers, so events on a card wired
 * to it cause no action.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.random;

import com.drarivo.suite.lockscreen.model.Wallpaper;

class NoOpWallpaperCallback
        implements WallpaperRandomCardView.ImageClickListener
{
    final WallpaperRandomContentViewController controller;

    NoOpWallpaperCallback(WallpaperRandomContentViewController wallpaperrandomcontentviewcontroller)
    {
        controller = wallpaperrandomcontentviewcontroller;
    }

    @Override
    public void onCardBound(Wallpaper wallpaper)
    {
    }

    @Override
    public void onCardReset()
    {
    }
}
