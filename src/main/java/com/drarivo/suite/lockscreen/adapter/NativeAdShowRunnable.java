/*
 * Replaces the current ad item view with one that the adapter's createGdAdView builds from a
 * loaded native ad. The listener check is repeated because this runs 100 ms after the load was
 * reported. The new view fills the ad container and is added on top. crossFade then hands off to
 * NativeAdRemoveAnimatorListener, which drops the old view when the fade ends.
 */
package com.drarivo.suite.lockscreen.adapter;

import android.widget.FrameLayout;

import com.qq.e.ads.nativ.NativeADDataRef;

class NativeAdShowRunnable implements Runnable {

  final NativeAdLoadListener listener;
  final NativeADDataRef adRef;

  NativeAdShowRunnable(NativeAdLoadListener listener, NativeADDataRef adRef) {
    this.listener = listener;
    this.adRef = adRef;
  }

  @Override
  public void run() {
    if (listener.adapter.listener == null || listener.adapter.listener.shouldIntercept()) {
      listener.adapter.mSpareAdView = listener.adapter.createGdAdView(adRef);
      listener.adapter.mSpareAdView.setLayoutParams(
          new FrameLayout.LayoutParams(
              FrameLayout.LayoutParams.MATCH_PARENT,
              FrameLayout.LayoutParams.MATCH_PARENT));
      listener.adapter.mAdContainer.addView(listener.adapter.mSpareAdView);
      listener.adapter.crossFade(listener.adapter.mAdItemView, listener.adapter.mSpareAdView, new NativeAdRemoveAnimatorListener(this));
    }
  }
}
