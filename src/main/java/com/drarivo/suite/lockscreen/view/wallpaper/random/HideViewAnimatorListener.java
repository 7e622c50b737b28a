/*
 * Reacts to the image view's hide animation. At the start it sets released; at the end it hides
 * the image, passes the action to dismiss and clears released.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.random;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.ImageView;

import com.drarivo.suite.lockscreen.bus.event.LovedEvent;

class HideViewAnimatorListener extends AnimatorListenerAdapter {

    final WallpaperRandomPreviewView view;
    final ImageView imageView;
    final LovedEvent.LovedAction wallpaperItem;

    HideViewAnimatorListener(WallpaperRandomPreviewView view,
                             ImageView imageView, LovedEvent.LovedAction action) {
        this.view = view;
        this.imageView = imageView;
        this.wallpaperItem = action;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        view.released = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {

        imageView.setVisibility(View.GONE);
        view.dismiss(wallpaperItem);
        view.released = false;

        // A click on SetWallpaperClickListener sets pending, which stops the next image from being
        // prepared here.
        if (!view.pending) {
            view.prepareImage();
        }
    }
}
