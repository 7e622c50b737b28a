/*
 * Completion step for the animate-out started in WallpaperContributeTemplateCallback.onConfirm.
 * Once the check view has left, it shows the tag edit dialog controller that onConfirm created
 * beforehand.
 */
package com.drarivo.suite.lockscreen.activity;

import com.drarivo.suite.lockscreen.view.wallpaper.contribute.WallpaperContributeContentController;

class WallpaperContributeBackCallback implements WallpaperContributeContentController.CompletionCallback {
    final WallpaperContributeTemplateCallback owner;

    WallpaperContributeBackCallback(WallpaperContributeTemplateCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete() {
        owner.activity.dialogController.show();
    }
}
