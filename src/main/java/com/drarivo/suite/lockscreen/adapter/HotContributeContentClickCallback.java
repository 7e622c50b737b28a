/*
 * Completion callback for an apply request started from a hot-contribute cell: when the work
 * finishes it hides that cell's progress bar, which the click listener had shown.
 */
package com.drarivo.suite.lockscreen.adapter;

import android.view.View;

import com.drarivo.suite.lockscreen.view.wallpaper.WallpaperCallbacks;

class HotContributeContentClickCallback implements WallpaperCallbacks.VoidCallback {
    final HotContributeContentClickListener listener;

    HotContributeContentClickCallback(HotContributeContentClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onComplete() {
        listener.holder.progressBar.setVisibility(View.GONE);
    }
}
