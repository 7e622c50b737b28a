/*
 * When the image saver reports a saved file, stores its path on the owner's share info and posts
 * the WeChat share step to the owner's handler, so that step runs on the handler's thread.
 */
package com.drarivo.suite.lockscreen.view.controller;

import com.garvinex.suite.utils.image.mix.ImageSaver;

class ShareImageCallback implements ImageSaver.ImageSaveCallback {
    final ShareOverlayController owner;

    ShareImageCallback(ShareOverlayController owner) {
        this.owner = owner;
    }

    @Override
    public void onImageSaved(final String path) {
        owner.shareInfo.setShareFilePath(path);
        owner.getHandler().post(new WechatShareRunnable(this, path));
    }
}
