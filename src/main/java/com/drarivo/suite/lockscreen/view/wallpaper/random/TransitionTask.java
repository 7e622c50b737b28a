/*
 * Cross-fades the preview image from its current drawable to originalDrawable over 500 ms, using a
 * two-layer TransitionDrawable.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.random;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;

class TransitionTask implements Runnable{

    final WallpaperRandomPreviewView view;

    TransitionTask(WallpaperRandomPreviewView view){
        this.view = view;
    }

    @Override
    public void run() {
        // Any error while building or starting the fade is silently dropped.
        try {
            TransitionDrawable drawable = new TransitionDrawable(new Drawable[]{view.previewImage.getDrawable(), view.originalDrawable});
            view.previewImage.setTransitionDrawable(drawable);
            drawable.startTransition(500);

        } catch (Throwable e) {
        }
    }
}
