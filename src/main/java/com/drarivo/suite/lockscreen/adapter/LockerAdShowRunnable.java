/*
 * Swaps the ad slot to a new view built from a wallpaper list entry, but only while the adapter
 * has no listener or the listener's shouldIntercept returns true. The new view fills the container
 * and is added over the current ad item view. crossFade then animates between them, and
 * ShowAnimatorEndListener removes the old view once the fade ends.
 */
package com.drarivo.suite.lockscreen.adapter;

import android.widget.FrameLayout;

import com.drarivo.suite.lockscreen.model.LockerWallpaperList;

class LockerAdShowRunnable implements Runnable {

  final LockerWallpaperCallback outer;
  final LockerWallpaperList wallpaperList;

  LockerAdShowRunnable(LockerWallpaperCallback outer, LockerWallpaperList wallpaperList) {
    this.outer = outer;
    this.wallpaperList = wallpaperList;
  }

  @Override
  public void run() {
    if (outer.adapter.listener == null || outer.adapter.listener.shouldIntercept()) {
      // mSpareAdView is shared adapter state that each run overwrites, so it always refers to the
      // most recently created view.
      outer.adapter.mSpareAdView = outer.adapter.createZuiAdView(wallpaperList);
      outer.adapter.mSpareAdView.setLayoutParams(
          new FrameLayout.LayoutParams(
              FrameLayout.LayoutParams.MATCH_PARENT,
              FrameLayout.LayoutParams.MATCH_PARENT));
      outer.adapter.mAdContainer.addView(outer.adapter.mSpareAdView);
      outer.adapter.crossFade(outer.adapter.mAdItemView, outer.adapter.mSpareAdView, new ShowAnimatorEndListener(this));
    }
  }
}
