/*
 * Handles a tap on a wallpaper tile. A visible title view marks a failed load, as
 * WallpaperImageLoadingListener shows the title on failure, so the tap calls the adapter's
 * loadThumbnail again. Otherwise the wallpaper is passed to the adapter's listener, if one is set.
 */
package com.drarivo.suite.lockscreen.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.garvinex.suite.utils.device.ClickThrottle;

class WallpaperClickListener2 implements View.OnClickListener {

  final LockerWallpaperAdapter adapter;
  final ProgressBar progressBar;
  final TextView titleView;
  final Wallpaper wallpaper;
  final ImageView imageView;

  WallpaperClickListener2(LockerWallpaperAdapter adapter, ProgressBar progressBar, TextView titleView, Wallpaper wallpaper, ImageView imageView) {
    this.adapter = adapter;
    this.progressBar = progressBar;
    this.titleView = titleView;
    this.wallpaper = wallpaper;
    this.imageView = imageView;
  }

  @Override
  public void onClick(View view) {
    // Taps are ignored when ClickThrottle reports a rapid click or while the progress bar is
    // visible, so a load in progress is not restarted; a null progress bar skips only that second
    // check.
    if (!ClickThrottle.isRapidClick() && (progressBar == null || progressBar.getVisibility() != View.VISIBLE)) {
      // Checked before the listener, so a failed tile never reports a click until its image loads.
      if (titleView != null && titleView.getVisibility() == View.VISIBLE) {
        this.adapter.loadThumbnail(wallpaper, progressBar, imageView, titleView);
      } else if (adapter.listener != null) {
        this.adapter.listener.onWallpaperClick(wallpaper);
      }
    }
  }
}
