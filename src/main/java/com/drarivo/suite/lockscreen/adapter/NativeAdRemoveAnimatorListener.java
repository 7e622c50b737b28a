/*
 * Runs when the cross-fade to the native ad view ends: it removes the previous ad item view from
 * the container and clears that view's selected state.
 */
package com.drarivo.suite.lockscreen.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class NativeAdRemoveAnimatorListener extends AnimatorListenerAdapter {

  final NativeAdShowRunnable runnable;

  NativeAdRemoveAnimatorListener(NativeAdShowRunnable runnable) {
    this.runnable = runnable;
  }

  @Override
  public void onAnimationEnd(Animator animator) {
    runnable.listener.adapter.mAdContainer.removeView(runnable.listener.adapter.mAdItemView);
    runnable.listener.adapter.mAdItemView.setSelected(false);
  }
}
