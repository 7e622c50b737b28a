/*
 * Forwards the adapter's apply action to fragment.callback.dispatch, passing the wallpaper and
 * completion callback straight through. The field is read at each action, so nothing happens while
 * it is null.
 */
package com.drarivo.suite.lockscreen.fragment;

import com.drarivo.suite.lockscreen.adapter.WallpaperBaseAdapter;
import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.view.wallpaper.WallpaperCallbacks;

class HotLongClickForwarder implements WallpaperBaseAdapter.OnWallpaperActionListener {
    final SettingsWallpaperListFragment fragment;

    HotLongClickForwarder(SettingsWallpaperListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onWallpaperApply(Wallpaper model, WallpaperCallbacks.VoidCallback callback) {
        if (fragment.callback != null) {
            fragment.callback.dispatch(model, callback);
        }
    }
}
