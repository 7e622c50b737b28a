package com.drarivo.suite.lockscreen.view.custom;

import android.graphics.drawable.Drawable;

/**
 * Posted after a new image is set, so the view has its size: the image, scaled to the view's
 * height, may be wider than the view, and the excess becomes the scroll range, centred on 0.
 */
class DrawableRunnable implements Runnable {

  final AccelerometerImageView view;
  final Drawable image;

  DrawableRunnable(AccelerometerImageView view, Drawable image) {
    this.view = view;
    this.image = image;
  }

  @Override
  public void run() {
    setScrollRange(view, image.getIntrinsicWidth(), image.getIntrinsicHeight());
  }

  static void setScrollRange(AccelerometerImageView view, int width, int height) {
    if (width <= 0 || height <= 0 || view.getWidth() <= 0 || view.getHeight() <= 0) {
      return;
    }
    int scaledWidth = (int) (width * (view.getHeight() / (float) height));
    view.bitmapWidth = scaledWidth;
    int excess = Math.max(0, scaledWidth - view.getWidth());
    view.maxScrollX = excess / 2;
    view.minScrollX = -excess / 2;
  }
}
