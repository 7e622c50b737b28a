/*
 * Moves the target view vertically by setting translationY to each Float the animator produces;
 * other value types fail the cast, and the adapter field goes unused.
 */
package com.drarivo.suite.lockscreen.adapter;

import android.animation.ValueAnimator;
import android.view.View;

class TranslationYUpdateListener implements ValueAnimator.AnimatorUpdateListener {

  final LockerWallpaperAdapter adapter;
  final View target;

  TranslationYUpdateListener(LockerWallpaperAdapter adapter, View target) {
    this.adapter = adapter;
    this.target = target;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    target.setTranslationY(((Float) animation.getAnimatedValue()).floatValue());
  }
}
