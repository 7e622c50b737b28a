/*
 * Runnable posted by LoadCardBitmapTask once a blurred drawable exists; it calls the preview
 * view's onImageReady.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.random;

class ApplyBitmapTask implements Runnable{

    final LoadCardBitmapTask task;

    ApplyBitmapTask(LoadCardBitmapTask task){
        this.task = task;
    }

    @Override
    public void run() {
        task.view.onImageReady();
    }
}
