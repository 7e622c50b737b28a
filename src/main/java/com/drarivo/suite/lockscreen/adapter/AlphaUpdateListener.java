/*
 * Sets the target view's alpha to each Float value the animator produces; any other value type
 * fails the cast, and the adapter field is held but unused here.
 */
package com.drarivo.suite.lockscreen.adapter;

import android.animation.ValueAnimator;
import android.view.View;

class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {

  final LockerWallpaperAdapter adapter;
  final View target;

  AlphaUpdateListener(LockerWallpaperAdapter adapter, View target) {
    this.adapter = adapter;
    this.target = target;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    target.setAlpha(((Float) animation.getAnimatedValue()).floatValue());
  }
}
