/*
 * Tracks one wallpaper image load and updates its tile. The progress bar appears when loading
 * starts. On completion or failure it is hidden unless this wallpaper's origin URL equals the
 * adapter's loadingTag. A failure also shows the title view, which WallpaperClickListener2 reads
 * as the cue to retry. Cancellation changes nothing.
 */
package com.drarivo.suite.lockscreen.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.drarivo.suite.lockscreen.model.Wallpaper;

class WallpaperImageLoadingListener implements ImageLoadingListener {

  final LockerWallpaperAdapter adapter;
  final ProgressBar progressBar;
  final Wallpaper wallpaper;
  final TextView titleView;
  final ImageView imageView;

  WallpaperImageLoadingListener(LockerWallpaperAdapter adapter, ProgressBar progressBar, Wallpaper wallpaper, TextView titleView, ImageView imageView) {
    this.adapter = adapter;
    this.progressBar = progressBar;
    this.wallpaper = wallpaper;
    this.titleView = titleView;
    this.imageView = imageView;
  }

  @Override
  public void onLoadingCancelled(String url, View view) {

  }

  @Override
  public void onLoadingComplete(String url, View view, Bitmap bitmap) {
    // Every completed load is recorded against its image view in the adapter's hideContentMap,
    // before and regardless of the loadingTag check.
    adapter.hideContentMap.put(url, imageView);
    // A match with loadingTag leaves the progress bar as it is for this wallpaper.
    if (!wallpaper.getOriginImageUrl().equals(adapter.loadingTag)) {
      progressBar.setVisibility(View.GONE);
    }
  }

  @Override
  public void onLoadingFailed(String url, View view, FailReason reason) {
    if (!wallpaper.getOriginImageUrl().equals(adapter.loadingTag)) {
      progressBar.setVisibility(View.GONE);
      titleView.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Shown unconditionally, even for the wallpaper that matches loadingTag.
   */
  @Override
  public void onLoadingStarted(String url, View view) {
    progressBar.setVisibility(View.VISIBLE);
  }
}
