/*
 * Forwards an apply request for a wallpaper in the hot-contribute list to the fragment's
 * dispatcher, together with the completion callback the adapter supplied.
 */
package com.drarivo.suite.lockscreen.fragment;

import com.drarivo.suite.lockscreen.adapter.WallpaperBaseAdapter;
import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.view.wallpaper.WallpaperCallbacks;

class ExploreApplyListener implements WallpaperBaseAdapter.OnWallpaperActionListener
{
    final WallpaperHotContributeFragment fragment;

    ExploreApplyListener(WallpaperHotContributeFragment exploreFragment)
    {
        this.fragment = exploreFragment;
    }

    @Override
    public void onWallpaperApply(Wallpaper wallpaper, WallpaperCallbacks.VoidCallback voidCallback)
    {
        // The dispatcher is set from outside through setDispatcher; until then apply requests are
        // ignored.
        if (fragment.dispatcher != null)
            fragment.dispatcher.dispatch(wallpaper, voidCallback);
    }
}
