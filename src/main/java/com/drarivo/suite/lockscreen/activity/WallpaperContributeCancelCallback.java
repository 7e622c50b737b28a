/*
 * Completion step for the animate-out in WallpaperContributeUploadCallback.startUpload. After the
 * check view has left, it shows the upload progress controller that startUpload prepared before
 * the animation began.
 */
package com.drarivo.suite.lockscreen.activity;

import com.drarivo.suite.lockscreen.view.wallpaper.contribute.WallpaperContributeContentController;

class WallpaperContributeCancelCallback implements WallpaperContributeContentController.CompletionCallback {
    final WallpaperContributeUploadCallback owner;

    WallpaperContributeCancelCallback(WallpaperContributeUploadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete() {
        owner.activity.previewController.show();
    }
}
