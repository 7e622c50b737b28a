package com.drarivo.suite.lockscreen.view.custom;

import android.graphics.Bitmap;

/**
 * Posted after a new image is set, so the view has its size: the image, scaled to the view's
 * height, may be wider than the view, and the excess becomes the scroll range, centred on 0.
 */
class BitmapRunnable implements Runnable {

  final AccelerometerImageView view;
  final Bitmap image;

  BitmapRunnable(AccelerometerImageView view, Bitmap image) {
    this.view = view;
    this.image = image;
  }

  @Override
  public void run() {
    DrawableRunnable.setScrollRange(view, image.getWidth(), image.getHeight());
  }
}
