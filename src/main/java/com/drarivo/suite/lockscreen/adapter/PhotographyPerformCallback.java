/*
 * Completion callback for an apply request: it hides the progress bar that
 * PhotographyPerformClickListener showed when the request began, whatever the outcome, since
 * onComplete takes no status.
 */
package com.drarivo.suite.lockscreen.adapter;

import android.view.View;

import com.drarivo.suite.lockscreen.view.wallpaper.WallpaperCallbacks.VoidCallback;

class PhotographyPerformCallback implements VoidCallback {
    final PhotographyPerformClickListener parent;

    PhotographyPerformCallback(PhotographyPerformClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onComplete() {
        parent.holder.progressBar.setVisibility(View.GONE);
    }
}
