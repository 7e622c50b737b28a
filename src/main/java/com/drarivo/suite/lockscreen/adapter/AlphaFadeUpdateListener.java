/*
 * Copies each animated value onto the target view's alpha, so the animator must produce Float
 * values (for example ofFloat) or the cast fails; the adapter reference is stored but never read.
 */
package com.drarivo.suite.lockscreen.adapter;

import android.animation.ValueAnimator;
import android.view.View;

class AlphaFadeUpdateListener implements ValueAnimator.AnimatorUpdateListener {

  final LockerWallpaperAdapter adapter;
  final View target;

  AlphaFadeUpdateListener(LockerWallpaperAdapter adapter, View target) {
    this.adapter = adapter;
    this.target = target;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    target.setAlpha(((Float) animation.getAnimatedValue()).floatValue());
  }
}
