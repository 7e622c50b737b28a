/*
 * Receives the saved path of the QZone image, stores it in the controller's shareInfo and posts
 * QzoneShareRunnable to the controller's handler to continue the share.
 */
package com.drarivo.suite.lockscreen.view.controller;

import com.garvinex.suite.utils.image.mix.ImageSaver;

class QzoneShareCallback implements ImageSaver.ImageSaveCallback {
    final ShareOverlayController controller;

    QzoneShareCallback(ShareOverlayController overlay) {
        controller = overlay;
    }

    @Override
    public void onImageSaved(String imagePath) {
        controller.shareInfo.setShareFilePath(imagePath);
        controller.getHandler().post(new QzoneShareRunnable(this, imagePath));

    }
}
