/*
 * Callback that requestDismiss hands to the listener's onDismissRequest. When the listener calls
 * onRefresh, the other box is hidden and the blurred image fades in from its current alpha.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.contribute;

class ContributeRefreshCallback implements WallpaperContributeContentController.RefreshCallback {

    final WallpaperContributeContentController owner;

    ContributeRefreshCallback(WallpaperContributeContentController contributeContentController) {
        owner = contributeContentController;
    }

    @Override
    public void onRefresh() {
        owner.hideOtherBox();
        owner.fadeInBlur();
    }
}
