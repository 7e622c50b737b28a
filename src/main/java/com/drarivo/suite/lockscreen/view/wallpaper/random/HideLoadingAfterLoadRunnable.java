/*
 * Posted after onSuccess tries to decode, whether or not decoding threw. It hides the progress
 * box, when there is one, on the view's handler.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.random;

import android.view.View;

class HideLoadingAfterLoadRunnable implements Runnable {

    final ImageLoadCallback2 callback;

    HideLoadingAfterLoadRunnable(ImageLoadCallback2 callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.parent.view.progressBox != null) {
            callback.parent.view.progressBox.setVisibility(View.GONE);
        }
    }
}
