/*
 * Posted by notifyCallbackDelayed 300 ms after a successful publish, it reports the share-allowed
 * flag to the controller's callback and does nothing when no callback is registered.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.contribute;

class NotifyCallbackRunnable implements Runnable {
    final     WallpaperContributeProgressViewController controller;
    NotifyCallbackRunnable(WallpaperContributeProgressViewController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        if(controller.callback != null) {
            controller.callback.onContribute(controller.shareAllowed);
        }
    }
}
