/*
 * Receives results from the wallpaper ad loader. A non-null ad is shown by posting a
 * NativeAdShowRunnable on the adapter's handler 100 ms later, gated on the same listener check
 * that the runnable repeats. When no ad is available, it only refreshes the adapter's download
 * text.
 */
package com.drarivo.suite.lockscreen.adapter;

import com.qq.e.ads.nativ.NativeADDataRef;
import com.drarivo.suite.lockscreen.logic.lockerNews.LockerWallpaperAdLoader;

class NativeAdLoadListener implements LockerWallpaperAdLoader.AdCallback {

  final LockerWallpaperAdapter adapter;

  NativeAdLoadListener(LockerWallpaperAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void onAdLoaded(NativeADDataRef adRef) {
    if ((adapter.listener == null || adapter.listener.shouldIntercept()) && adRef != null) {
      adapter.getHandler().postDelayed(new NativeAdShowRunnable(this, adRef), 100L);
    }
  }

  @Override
  public void onAdUnavailable() {
    adapter.refreshDownloadText();
  }
}
