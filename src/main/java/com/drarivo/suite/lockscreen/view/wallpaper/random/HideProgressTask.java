/*
 * Hides the preview view's progress box. LoadCardBitmapTask posts it from its finally block, so it
 * runs after every load attempt.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.random;

import android.view.View;

class HideProgressTask implements Runnable{

    final LoadCardBitmapTask task;

    HideProgressTask(LoadCardBitmapTask task){
        this.task = task;
    }

    @Override
    public void run() {
        // A null progress box is skipped.
        if (task.view.progressBox != null) {
            task.view.progressBox.setVisibility(View.GONE);
        }
    }
}
