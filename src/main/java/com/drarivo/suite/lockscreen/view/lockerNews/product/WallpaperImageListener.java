package com.drarivo.suite.lockscreen.view.lockerNews.product;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.drarivo.suite.lockscreen.model.Wallpaper;

/**
 * Image-loading listener for a wallpaper thumbnail. It shows the progress bar when loading starts.
 * When loading ends, it hides that bar, and on failure the failure text too, but only if the
 * wallpaper's origin URL differs from the product's loadingUrl.
 */
class WallpaperImageListener
  implements ImageLoadingListener
{
  final ProgressBar progressBar;
  final TextView failText;
  final Wallpaper wallpaper;
  final WallpaperLoader product;

  WallpaperImageListener(WallpaperLoader product, ProgressBar progressBar, Wallpaper wallpaper, TextView failText)
  {
      this.product = product;
      this.progressBar = progressBar;
      this.wallpaper = wallpaper;
      this.failText = failText;
  }

  public void onLoadingCancelled(String imageUri, View view)
  {
  }

  public void onLoadingComplete(String imageUri, View view, Bitmap bitmap)
  {
    // 8 is View.GONE; when the URL equals loadingUrl the bar stays visible.
    if (!this.wallpaper.getOriginImageUrl().equals(product.loadingUrl))
      this.progressBar.setVisibility(8);
  }

  public void onLoadingFailed(String imageUri, View view, FailReason failReason)
  {
    // On failure both the bar and the failure text are set to GONE under the same URL check; a
    // cancelled load leaves both as they are.
    if (!this.wallpaper.getOriginImageUrl().equals(product.loadingUrl))
    {
      this.progressBar.setVisibility(8);
      this.failText.setVisibility(8);
    }
  }

  public void onLoadingStarted(String imageUri, View view)
  {
    this.progressBar.setVisibility(View.VISIBLE);
  }
}
