/*
 * Click handler holding a check-view controller. Its listener is looked up when the click happens,
 * so clicks before a listener is set, or after it is cleared, do nothing.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.contribute;

import android.view.View;

/**
 * Forwards a click to the owner's listener as onContinue.
 */
class RetryClickListener implements View.OnClickListener {

    final WallpaperContributeCheckViewController owner;

    RetryClickListener(WallpaperContributeCheckViewController wallpaperContributeCheckViewController) {
        owner = wallpaperContributeCheckViewController;
    }

    public void onClick(View view) {
        if (owner.listener != null) {
            owner.listener.onContinue();
        }
    }
}
