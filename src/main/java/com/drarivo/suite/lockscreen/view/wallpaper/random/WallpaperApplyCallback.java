/*
 * Share confirmation callback. Once onDone fires, it calls shareListener.onShareBegin if a
 * listener is set. It then hands the wallpaper and owner.imagePath to the callback if one is set,
 * reaching both through owner's parent chain.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.random;

class WallpaperApplyCallback implements WallpaperRandomLovedViewController.ShareActionCallback{

    final ShareResultRunnable owner;

    WallpaperApplyCallback(ShareResultRunnable owner){
        this.owner = owner;
    }

    @Override
    public void onDone() {
        if (owner.parent.parent.parent.owner.shareListener != null) {
            owner.parent.parent.parent.owner.shareListener.onShareBegin();
        }

        if (owner.parent.parent.parent.callback != null) {
            owner.parent.parent.parent.callback.onImageReady(owner.parent.parent.parent.wallpaper, owner.imagePath);
        }
    }
}
