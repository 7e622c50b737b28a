package com.drarivo.suite.lockscreen.view.lockerNews.product;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.garvinex.suite.utils.device.ClickThrottle;

/**
 * Handles clicks on a wallpaper card. It drops rapid repeat clicks, logs an analytics event, and
 * ignores clicks while the progress bar shows. If the failure text shows, it retries the
 * thumbnail; otherwise it binds the wallpaper, but only when the product's loadingUrl is empty.
 */
class WallpaperClickListener
  implements View.OnClickListener
{
  final ProgressBar progressBar;
  final TextView failText;
  final Wallpaper wallpaper;
  final ImageView imageView;
  final View view;
  final WallpaperBindTask task;

  WallpaperClickListener(WallpaperBindTask task, ProgressBar progressBar, TextView failText, Wallpaper wallpaper, ImageView imageView, View view)
  {
      this.task = task;
      this.progressBar = progressBar;
      this.failText = failText;
      this.wallpaper = wallpaper;
      this.imageView = imageView;
      this.view = view;
  }

  public void onClick(View v)
  {
    // Returns before the analytics event, so dropped clicks are not counted.
    if (ClickThrottle.isRapidClick(300))
      return;
    MobclickAgent.onEvent(this.task.product.getContext(), "LockerNewsClickWallpaper");
    // 0 is View.VISIBLE: a click during loading does nothing more.
    if ((this.progressBar != null) && (this.progressBar.getVisibility() == 0))
      return;
    // A visible failure text triggers another thumbnail load with the same views.
    if ((this.failText != null) && (this.failText.getVisibility() == 0))
      this.task.product.displayThumbnail(this.wallpaper, this.progressBar, this.imageView, this.failText);
    else if (TextUtils.isEmpty(this.task.product.loadingUrl))
        task.product.bindWallpaper(this.view, null);
  }
}
