/*
 * Bridges card votes to background uploads: each like or unlike queues a LikeUploadTask or
 * DislikeUploadTask on the controller's executor, passing this listener so the task can reach the
 * controller's request client.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.random;

import com.drarivo.suite.lockscreen.model.Wallpaper;

class WallpaperLikeListener
        implements SwipeCardView.LikeActionListener
{

    final WallpaperRandomContentViewController controller;

    WallpaperLikeListener(WallpaperRandomContentViewController wallpaperrandomcontentviewcontroller)
    {
        controller = wallpaperrandomcontentviewcontroller;

    }

    @Override
    public void onLike(Wallpaper wallpaper)
    {
        controller.executor.execute(new LikeUploadTask(this, wallpaper));
    }

    @Override
    public void onUnlike(Wallpaper wallpaper)
    {
        controller.executor.execute(new DislikeUploadTask(this, wallpaper));
    }
}
