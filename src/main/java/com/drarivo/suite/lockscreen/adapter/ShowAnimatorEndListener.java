/*
 * Runs when the cross-fade to the locker ad view ends: it removes the old ad item view from the
 * container and clears that view's selected state.
 */
package com.drarivo.suite.lockscreen.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ShowAnimatorEndListener extends AnimatorListenerAdapter {

  final LockerAdShowRunnable runnable;

  ShowAnimatorEndListener(LockerAdShowRunnable runnable) {
    this.runnable = runnable;
  }

  @Override
  public void onAnimationEnd(Animator animator) {
    runnable.outer.adapter.mAdContainer.removeView(runnable.outer.adapter.mAdItemView);
    runnable.outer.adapter.mAdItemView.setSelected(false);
  }
}
