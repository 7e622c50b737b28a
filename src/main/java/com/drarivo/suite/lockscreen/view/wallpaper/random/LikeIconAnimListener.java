/*
 * Restores the like icon to its first drawable when an animation ends, but only if this listener
 * was built with liked set; otherwise the end leaves the icon as it is.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.random;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.drarivo.suite.lockscreen.R;

class LikeIconAnimListener extends AnimatorListenerAdapter
{
    final WallpaperRandomContentViewController controller;
    final boolean liked;

    LikeIconAnimListener(WallpaperRandomContentViewController wallpaperrandomcontentviewcontroller, boolean flag)
    {
        controller = wallpaperrandomcontentviewcontroller;
        liked = flag;
    }

    @Override
    public void onAnimationEnd(Animator animator)
    {
        if (liked)
        {
            controller.likeImage.setImageResource(R.drawable.random_like_1);
        }
    }
}
