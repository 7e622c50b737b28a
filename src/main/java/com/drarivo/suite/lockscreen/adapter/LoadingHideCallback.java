/*
 * DetailClickListener passes this with an apply request; when the apply completes, it hides the
 * progress bar of the row holder that listener captured.
 */
package com.drarivo.suite.lockscreen.adapter;

import android.view.View;

import com.drarivo.suite.lockscreen.view.wallpaper.WallpaperCallbacks;

class LoadingHideCallback implements WallpaperCallbacks.VoidCallback {
    final DetailClickListener parent;

    LoadingHideCallback(DetailClickListener theParent) {
        parent = theParent;
    }

    @Override
    public void onComplete() {
        this.parent.holder.progressBar.setVisibility(View.GONE);
    }
}
