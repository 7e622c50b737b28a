/*
 * Posted by ImageLoadCallback2.onFailure. It hides the progress box, when there is one, on the
 * view's handler.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.random;

import android.view.View;

class HideLoadingAfterFailRunnable implements Runnable {

    final ImageLoadCallback2 callback;

    HideLoadingAfterFailRunnable(ImageLoadCallback2 callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.parent.view.progressBox != null) {
            callback.parent.view.progressBox.setVisibility(View.GONE);
        }
    }
}
