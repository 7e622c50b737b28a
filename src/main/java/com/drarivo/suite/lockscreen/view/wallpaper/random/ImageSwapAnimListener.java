/*
 * Swaps an image at the end of an icon animation and keeps the controller's iconAnimating flag
 * true for exactly as long as the animation runs.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.random;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.ImageView;

class ImageSwapAnimListener extends AnimatorListenerAdapter
{
    final WallpaperRandomContentViewController controller;
    final ImageView imageView;
    final int imageResId;

    ImageSwapAnimListener(WallpaperRandomContentViewController wallpaperrandomcontentviewcontroller, ImageView imageview, int i)
    {
        controller = wallpaperrandomcontentviewcontroller;
        imageView = imageview;
        imageResId = i;
    }

    @Override
    public void onAnimationEnd(Animator animator)
    {
        // Android calls onAnimationEnd after a cancel as well, so the flag is cleared even when
        // the animation is cut short.
        controller.iconAnimating = false;
        imageView.setImageResource(imageResId);
    }

    @Override
    public void onAnimationStart(Animator animator)
    {
        super.onAnimationStart(animator);
        controller.iconAnimating = true;
    }
}
