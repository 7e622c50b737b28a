/*
 * Restores the unlike icon to its first drawable when an animation ends, but only if this listener
 * was built with unliked set; with false the end leaves the icon unchanged.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.random;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.drarivo.suite.lockscreen.R;

class UnlikeIconAnimListener extends AnimatorListenerAdapter
{
    final WallpaperRandomContentViewController controller;
    final boolean unliked;

    UnlikeIconAnimListener(WallpaperRandomContentViewController wallpaperrandomcontentviewcontroller, boolean flag)
    {
        controller = wallpaperrandomcontentviewcontroller;
        unliked = flag;
    }

    @Override
    public void onAnimationEnd(Animator animator)
    {
        if (unliked)
        {
            controller.unlikeImage.setImageResource(R.drawable.random_unlike_1);
        }
    }
}
