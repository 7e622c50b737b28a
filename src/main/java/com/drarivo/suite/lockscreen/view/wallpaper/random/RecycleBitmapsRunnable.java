/*
 * Recycles the bitmaps behind the view's original and blurred drawables and sets both fields to
 * null. Each drawable must be a BitmapDrawable for the cast to succeed. The isRecycled check stops
 * a bitmap from being recycled twice. With the fields null, SetWallpaperClickListener reloads on
 * its next click.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.random;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

class RecycleBitmapsRunnable implements Runnable {

    final WallpaperRandomPreviewView view;

    RecycleBitmapsRunnable(WallpaperRandomPreviewView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (view.originalDrawable != null) {
            BitmapDrawable drawable = ((BitmapDrawable) view.originalDrawable);
            Bitmap bitmap = drawable.getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            view.originalDrawable = null;
        }
        if (view.blurredDrawable != null) {
            BitmapDrawable drawable = ((BitmapDrawable) view.blurredDrawable);
            Bitmap bitmap = drawable.getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            view.blurredDrawable = null;
        }
    }
}
