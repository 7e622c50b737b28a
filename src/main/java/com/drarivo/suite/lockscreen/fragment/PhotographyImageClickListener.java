/*
 * Sends a tapped everyday wallpaper, with the result callback from the adapter, to the fragment's
 * content view controller.
 */
package com.drarivo.suite.lockscreen.fragment;

import com.drarivo.suite.lockscreen.adapter.WallpaperBaseAdapter;
import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.view.wallpaper.WallpaperCallbacks;

class PhotographyImageClickListener implements WallpaperBaseAdapter.OnWallpaperClickListener
{
    final WallpaperEveryDayFragment fragment;

    PhotographyImageClickListener(WallpaperEveryDayFragment photographyFragment)
    {
        this.fragment = photographyFragment;
    }

    @Override
    public void onWallpaperClick(Wallpaper wallpaper, WallpaperCallbacks.ResultCallback resultCallback)
    {
        // contentController is filled by setContentController; while it is null the tap is
        // ignored.
        if (fragment.contentController != null)
            fragment.contentController.notifyImageClick(wallpaper, resultCallback);
    }
}
