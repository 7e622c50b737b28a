/*
 * Receives the composed share image for the generic share target. It then runs ShareLinkRunnable
 * 300 ms later on the owning view's handler to share the file with a link.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.random;

import com.drarivo.suite.lockscreen.model.Wallpaper;

class MoreShareCallback implements WallpaperRandomLovedViewController.ShareImageCallback {
    final MoreShareClickListener parent;

    MoreShareCallback(MoreShareClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onImageReady(Wallpaper wallpaper, String imgPath) {
        parent.owner.getHandler().postDelayed(new ShareLinkRunnable(this, wallpaper, imgPath), 300);
    }
}
