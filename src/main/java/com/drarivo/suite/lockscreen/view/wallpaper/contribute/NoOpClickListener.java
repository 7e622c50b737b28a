/*
 * Click listener whose onClick ignores both the clicked view and the stored controller, so a click
 * on its view has no effect.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.contribute;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {

    final WallpaperContributeCheckViewController owner;

    NoOpClickListener(WallpaperContributeCheckViewController wallpaperContributeCheckViewController) {
        owner = wallpaperContributeCheckViewController;
    }

    public void onClick(View view) {
    }
}
