/*
 * Confirmation callback, used when LockPolicyUtils reports that a password is required. When
 * onDone fires, it starts the share on the owner's listener and delivers the wallpaper and saved
 * path to the callback. The parent chain resolves to ShareUrlTask, ShareImageCallback,
 * ShareImageTask, ImageLoadCallback and then LoadWallpaperTask.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.random;

class ShareUrlCallback implements WallpaperRandomLovedViewController.ShareActionCallback{

    final ShareUrlTask parent;

    ShareUrlCallback(ShareUrlTask parent){
        this.parent = parent;
    }

    @Override
    public void onDone() {
        if (parent.parent.parent.parent.task.owner.shareListener != null) {
            parent.parent.parent.parent.task.owner.shareListener.onShareBegin();
        }

        if (parent.parent.parent.parent.task.callback != null) {
            parent.parent.parent.parent.task.callback.onImageReady(parent.parent.parent.parent.task.wallpaper, parent.path);
        }
    }
}
