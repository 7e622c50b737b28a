/*
 * Relays an apply request for an everyday wallpaper from the adapter to the fragment's dispatcher,
 * handing along the adapter's completion callback.
 */
package com.drarivo.suite.lockscreen.fragment;

import com.drarivo.suite.lockscreen.adapter.WallpaperBaseAdapter;
import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.view.wallpaper.WallpaperCallbacks;

class PhotographyApplyListener implements WallpaperBaseAdapter.OnWallpaperActionListener
{
    final WallpaperEveryDayFragment fragment;

    PhotographyApplyListener(WallpaperEveryDayFragment photographyFragment)
    {
        this.fragment = photographyFragment;
    }

    @Override
    public void onWallpaperApply(Wallpaper wallpaper, WallpaperCallbacks.VoidCallback voidCallback)
    {
        // dispatcher comes from setDispatcher and is null until then, which makes the apply action
        // a no-op.
        if (fragment.dispatcher != null)
            fragment.dispatcher.dispatch(wallpaper, voidCallback);
    }
}
