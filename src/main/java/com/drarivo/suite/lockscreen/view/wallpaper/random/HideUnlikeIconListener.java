/*
 * Hides the unlike icon container with GONE once its hide animation ends, so the box takes no
 * layout space and no touches afterwards.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.random;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class HideUnlikeIconListener extends AnimatorListenerAdapter
{
    final WallpaperRandomContentViewController controller;

    HideUnlikeIconListener(WallpaperRandomContentViewController wallpaperrandomcontentviewcontroller)
    {
        controller = wallpaperrandomcontentviewcontroller;
    }

    @Override
    public void onAnimationEnd(Animator animator)
    {
        controller.unlikeBox.setVisibility(8);
    }
}
