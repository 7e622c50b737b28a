package com.drarivo.suite.lockscreen.activity;

import com.drarivo.suite.lockscreen.view.wallpaper.contribute.WallpaperContributeContentController;

class WallpaperContributeTipCallback implements WallpaperContributeContentController.RefreshCallback {
    final WallpaperContributeUploadCallback owner;
    final WallpaperContributeContentController.RefreshCallback callback;

    WallpaperContributeTipCallback(WallpaperContributeUploadCallback owner, WallpaperContributeContentController.RefreshCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    /**
     * Starts sliding the tag list out before forwarding the refresh, so it is under way when the
     * wrapped callback runs. A null wrapped callback is skipped.
     */
    @Override
    public void onRefresh() {
        if (owner.activity.checkController != null) {
            owner.activity.checkController.slideOut(new WallpaperContributeAnimCallback(this));
        }
        if (callback != null) {
            callback.onRefresh();
        }
    }
}
