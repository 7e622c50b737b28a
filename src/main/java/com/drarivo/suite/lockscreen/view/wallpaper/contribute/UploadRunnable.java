/*
 * Runs on the UI handler to start the real file upload. It marks the controller as uploading,
 * uploads the image file under the given key with the token-bearing config, and stores the
 * returned task so cancelUpload can cancel it.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.contribute;

import com.uploader.config.UploadConfig;
import com.uploader.manager.FileUploader;
import com.uploader.storage.UploadOptions;

import java.io.File;

class UploadRunnable implements Runnable {
    final WallpaperContributeProgressViewController controller;
    final UploadConfig request;
    final String key;

    UploadRunnable(WallpaperContributeProgressViewController controller, UploadConfig request, String key) {
        this.controller = controller;
        this.request = request;
        this.key = key;
    }

    @Override
    public void run() {
        controller.uploading = true;
        controller.uploadTask = FileUploader.upload(request, key, new File(controller.imagePath),
                new UploadOptions(), new UploadCallback(this));
    }
}
