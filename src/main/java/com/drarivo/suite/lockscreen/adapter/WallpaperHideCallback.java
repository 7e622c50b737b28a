package com.drarivo.suite.lockscreen.adapter;

import android.view.View;

import com.drarivo.suite.lockscreen.view.wallpaper.WallpaperCallbacks;

class WallpaperHideCallback implements WallpaperCallbacks.VoidCallback {
    final ContentClickListener holder;

    WallpaperHideCallback(ContentClickListener wallpaperViewHolder) {
        this.holder = wallpaperViewHolder;
    }

    @Override
    public void onComplete() {
        // Hides the holder's progress bar with GONE, so it stops taking layout space.
        holder.holder.progressBar.setVisibility(View.GONE);
    }
}
