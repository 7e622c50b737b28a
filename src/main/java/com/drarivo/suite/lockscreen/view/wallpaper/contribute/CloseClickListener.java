/*
 * Relays a click on the content controller's back button, where bindListeners installs it, to the
 * listener's onCancel. It does nothing when no listener is set.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.contribute;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final WallpaperContributeContentController owner;

    CloseClickListener(WallpaperContributeContentController wallpaperContributeContentController) {
        owner = wallpaperContributeContentController;
    }

    public void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.onCancel();
        }
    }
}
