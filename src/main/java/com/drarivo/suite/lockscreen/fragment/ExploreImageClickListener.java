/*
 * Passes a tapped hot-contribute wallpaper and the adapter's result callback on to the content
 * view controller.
 */
package com.drarivo.suite.lockscreen.fragment;

import com.drarivo.suite.lockscreen.adapter.WallpaperBaseAdapter;
import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.view.wallpaper.WallpaperCallbacks;

class ExploreImageClickListener implements WallpaperBaseAdapter.OnWallpaperClickListener
{
    final WallpaperHotContributeFragment fragment;

    ExploreImageClickListener(WallpaperHotContributeFragment exploreFragment)
    {
        this.fragment = exploreFragment;
    }

    @Override
    public void onWallpaperClick(Wallpaper wallpaper, WallpaperCallbacks.ResultCallback resultCallback)
    {
        // The controller is injected by setContentController and may still be null, in which case
        // taps do nothing.
        if (fragment.contentController != null)
            fragment.contentController.notifyImageClick(wallpaper, resultCallback);
    }
}
