package com.drarivo.suite.lockscreen.view.wallpaper.random;

import com.garvinex.suite.utils.image.mix.ImageSaver;

class ShareImageCallback implements ImageSaver.ImageSaveCallback {

    final ShareImageTask parent;

    ShareImageCallback(ShareImageTask parent){
        this.parent = parent;
    }

    @Override
    public void onImageSaved(String s) {
        // Passes the saved path to ShareUrlTask through uiHandler instead of acting on it here.
        parent.parent.task.owner.uiHandler.post(new ShareUrlTask(this, s));
    }
}
