/*
 * Background job that makes the blurred version of the preview view's original image. It reuses a
 * blur cached for imageUrl if one exists; otherwise it blurs the bitmap and caches the result.
 * View updates go through view.handler: an optional progress box, ApplyBitmapTask on success, and
 * HideProgressTask in every case.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.random;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.drarivo.suite.lockscreen.utils.FastBlur;
import com.drarivo.suite.lockscreen.utils.ImageCache;

class LoadCardBitmapTask implements Runnable {

    final WallpaperRandomPreviewView view;
    final boolean visible;

    LoadCardBitmapTask(WallpaperRandomPreviewView view, boolean visible){
        this.view = view;
        this.visible = visible;
    }

    @Override
    public void run() {
        try {
            if (visible) {
                view.handler.post(new ShowProgressTask(this));
            }
            // loaded stays true only while this method runs; the finally block resets it.
            view.loaded = true;
            if (ImageCache.hasBlurImage(view.getContext(), view.imageUrl)) {
                view.blurredDrawable = ImageCache.loadBlurDrawable(view.getContext(), view.imageUrl);
            } else {
                // The cast expects originalDrawable to be a BitmapDrawable; anything thrown here
                // lands in the catch below.
                Bitmap blurredBitmap = FastBlur.blur(view.getContext(), ((BitmapDrawable) view.originalDrawable).getBitmap());
                if (blurredBitmap != null) {
                    ImageCache.saveBlurBitmap(view.getContext(), view.imageUrl, blurredBitmap);
                    view.blurredDrawable = new BitmapDrawable(view.getContext().getResources(), blurredBitmap);
                } else {
                    view.blurredDrawable = null;
                }


            }
            if (view.blurredDrawable != null) {
                view.handler.post(new ApplyBitmapTask(this));
            } else {
                // A null blur is sent to the same silent catch as other errors, so onImageReady is
                // not called.
                throw new Exception();
            }
        } catch (Throwable e) {

        } finally {
            view.loaded = false;
            view.handler.post(new HideProgressTask(this));
        }
    }


}
