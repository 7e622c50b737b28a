/*
 * Mirrors a category thumbnail's load state onto its item's progress bar. The bar becomes visible
 * when loading starts and is hidden on completion, failure or cancellation, so each of the three
 * end states clears it. It relies on the item assigning progressBar before it starts the load.
 */
package com.drarivo.suite.lockscreen.view.wallpaper;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class WallpaperImageLoadingListener  implements ImageLoadingListener {
    final WallpaperCategoryItemView owner;

    WallpaperImageLoadingListener(WallpaperCategoryItemView owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        this.owner.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        this.owner.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason reason) {
        this.owner.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        this.owner.progressBar.setVisibility(View.VISIBLE);
    }
}
