/*
 * Completion step for the slide-out started by WallpaperContributeTipCallback. Once the slide
 * ends, it sets the check controller's view to zero alpha so that view stays hidden.
 */
package com.drarivo.suite.lockscreen.activity;

import com.drarivo.suite.lockscreen.view.wallpaper.contribute.WallpaperContributeContentController;

class WallpaperContributeAnimCallback implements WallpaperContributeContentController.CompletionCallback {
    final WallpaperContributeTipCallback owner;

    WallpaperContributeAnimCallback(WallpaperContributeTipCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete() {
        owner.owner.activity.checkController.getView().setAlpha(0f);
    }
}
