/*
 * Forwards the saved share-image path from ImageSaver to the controller's UI handler, where
 * ShareResultRunnable finishes the share.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.random;

import com.garvinex.suite.utils.image.mix.ImageSaver;

class ShareImageResultCallback implements ImageSaver.ImageSaveCallback {
    final ShareImageRunnable parent;

    ShareImageResultCallback(ShareImageRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onImageSaved(String path) {
        parent.parent.owner.uiHandler.post(new ShareResultRunnable(this, path));
    }
}
