/*
 * Shows the preview view's progress box. LoadCardBitmapTask posts it at the start of a load, but
 * only when built with visible true; a null box is skipped.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.random;

import android.view.View;

class ShowProgressTask implements Runnable{

    final LoadCardBitmapTask task;

    ShowProgressTask(LoadCardBitmapTask task){
        this.task = task;
    }

    @Override
    public void run() {
        if (task.view.progressBox != null) {
            task.view.progressBox.setVisibility(View.VISIBLE);
        }
    }
}
